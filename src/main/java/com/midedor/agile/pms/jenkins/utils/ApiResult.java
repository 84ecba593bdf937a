package com.midedor.agile.pms.jenkins.utils;

/**
 * The server's JSON reply: whether the call succeeded, its message and its data.
 */
public class ApiResult<T> {
    private boolean success;
    private String msg;
    private T data;

    /**
     * success stays false and data null, so the caller sees a failure carrying only this message.
     */
    public static <T> ApiResult<T> error(String msg) {
        ApiResult<T> result = new ApiResult<>();
        result.msg = msg;
        return result;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
