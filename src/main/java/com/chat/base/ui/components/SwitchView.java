package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch; a change made in code is not pressed, a user's tap is.
 */
public class SwitchView extends SwitchCompat {
    /**
     * Only the attribute constructor exists, so code must pass attributes or null.
     */
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
