/*
 * Builds FrameLayout and LinearLayout params from plain numbers by running sizes through size and
 * margins through dp. Callers can then write dp values and the two size constants side by side.
 */
package com.chat.base.utils;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout params for views built in code: -1 is MATCH_PARENT, -2 WRAP_CONTENT, any other size and
 * every margin is in dp.
 */
public class LayoutHelper {
    /**
     * The two special constants pass through unchanged and any other value is converted from dp.
     * At density 2, for example, 48 becomes 96 px.
     */
    private static int size(int value) {
        return value == ViewGroup.LayoutParams.MATCH_PARENT || value == ViewGroup.LayoutParams.WRAP_CONTENT
                ? value : AndroidUtilities.dp(value);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height) {
        return new FrameLayout.LayoutParams(size(width), size(height));
    }

    /**
     * Margins go straight to dp, so a margin of -1 or -2 is read as dp rather than as a layout
     * constant.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(size(width), size(height), weight);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }
}
