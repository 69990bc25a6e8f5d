package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading spinner shown while a list fills.
 */
public class CommonLoadingView extends ProgressBar {
    /**
     * Only the attribute constructor exists, so code must pass attributes or null.
     */
    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
