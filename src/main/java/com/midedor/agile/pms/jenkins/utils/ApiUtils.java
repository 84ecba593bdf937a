package com.midedor.agile.pms.jenkins.utils;

public class ApiUtils {

    /**
     * The text shown for a failed call: the server's message.
     */
    public static String apiResultMsg(ApiResult<?> apiResult) {
        // Null when no message was set.
        return apiResult.getMsg();
    }
}
