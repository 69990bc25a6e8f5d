package com.chat.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress over an image that is being sent.
 */
public class CircularProgressView extends ProgressBar {
    /**
     * Only the attribute constructor exists, so code must pass attributes or null.
     */
    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
