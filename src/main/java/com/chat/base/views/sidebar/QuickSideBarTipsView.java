package com.chat.base.views.sidebar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The bubble that shows the letter touched on the index bar.
 */
public class QuickSideBarTipsView extends AppCompatTextView {
    /**
     * Only the XML constructor exists, so the bubble comes from a layout.
     */
    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
