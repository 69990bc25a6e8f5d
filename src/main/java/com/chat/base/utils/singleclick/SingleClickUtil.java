package com.chat.base.utils.singleclick;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore a repeated tap on the same view within a short window.
 */
public class SingleClickUtil {
    private static final long WINDOW_MS = 500;

    private SingleClickUtil() {
    }

    public static void onSingleClick(View view, View.OnClickListener listener) {
        // Starts one window in the past so the first tap always passes. Each call keeps its own
        // timestamp for its view.
        long[] last = {-WINDOW_MS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            // Time since boot, so clock changes have no effect. A tap 499 ms after the last
            // accepted one is dropped.
            if (now - last[0] < WINDOW_MS) return;
            last[0] = now;
            listener.onClick(v);
        });
    }
}
