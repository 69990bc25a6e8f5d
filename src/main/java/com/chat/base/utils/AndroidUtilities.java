package com.chat.base.utils;

import android.content.res.Resources;

/**
 * Screen metrics without a context.
 */
public class AndroidUtilities {
    /** The width of the screen in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp(float value) {
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
