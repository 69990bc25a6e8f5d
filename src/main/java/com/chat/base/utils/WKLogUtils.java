package com.chat.base.utils;

import android.util.Log;

/**
 * Logging of the modules.
 */
public class WKLogUtils {
    public static void e(String tag, String msg) {
        // Log.e rejects a null message, so null is logged as empty.
        Log.e(tag, msg == null ? "" : msg);
    }
}
