package com.chat.base.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Screen metrics without a context, and the main thread.
 */
public class AndroidUtilities {
    /** Runs the task on the main thread after the delay in milliseconds. */
    public static void runOnUIThread(Runnable runnable, long delay) {
        // A new main-thread Handler each call. A delay of 0 still posts rather than running
        // inline.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    /** The width of the screen in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp(float value) {
        // System metrics need no Context. Rounds up: density 1.5 × 3 dp = 4.5, which gives 5 px.
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
