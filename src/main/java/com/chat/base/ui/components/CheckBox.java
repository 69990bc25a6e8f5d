package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The selection box of a chat row, shown only while messages are being selected.
 */
public class CheckBox extends View {
    public CheckBox(Context context) {
        // Building in code delegates with no attributes, so both constructors share one setup.
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
