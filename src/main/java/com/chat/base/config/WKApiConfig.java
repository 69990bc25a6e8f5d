package com.chat.base.config;

import android.text.TextUtils;

/**
 * Where the chat API server is; the Application sets the base URL from its setting.
 */
public class WKApiConfig {
    /**
     * Empty until WKBaseApplication.onCreate sets it.
     */
    public static String baseUrl = "";

    /** A stored file path as a loadable URL: empty stays empty, http(s) stays as it is, the rest is on the API server. */
    public static String getShowUrl(String path) {
        if (TextUtils.isEmpty(path)) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        // The leading "/" is dropped so it is not doubled: base "B/" and path "/a.png" give
        // "B/a.png".
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
