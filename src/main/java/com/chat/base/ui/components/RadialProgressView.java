/*
 * A progress bar created from layout attributes that leaves all drawing and animation to the
 * platform spinner.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The title bar's round spinner.
 */
public class RadialProgressView extends ProgressBar {
    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
