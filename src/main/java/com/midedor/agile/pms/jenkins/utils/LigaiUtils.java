package com.midedor.agile.pms.jenkins.utils;

import okhttp3.HttpUrl;

public class LigaiUtils {

    /**
     * Returns true when the text is not an absolute http or https URL; a blank field arrives as null.
     */
    public static boolean isInvalidUrl(String url) {
        // Null is checked first because HttpUrl.parse expects a string.
        return url == null || HttpUrl.parse(url) == null;
    }
}
