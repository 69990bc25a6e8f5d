/*
 * Shows short toasts on the application context, so no activity is needed. Success and failure
 * messages go through showToastNormal and look the same as normal ones.
 */
package com.chat.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.chat.base.WKBaseApplication;

/**
 * Toasts that need no activity.
 */
public class WKToastUtils {
    private static final WKToastUtils instance = new WKToastUtils();

    private WKToastUtils() {
    }

    public static WKToastUtils getInstance() {
        return instance;
    }

    public void showToastNormal(String text) {
        // Null or empty text shows no toast at all.
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(WKBaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToastSuccess(String text) {
        showToastNormal(text);
    }

    public void showToastFail(String text) {
        showToastNormal(text);
    }
}
