package com.chat.base.views.pwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The frame of the numeric password pad in its dialog layout.
 */
public class NumPwdView extends LinearLayout {
    /**
     * Only the XML constructor exists, so this view is made from a layout.
     */
    public NumPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
