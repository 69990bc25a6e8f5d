package com.chat.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of one chat message: the selection box, then the avatar and the content.
 */
public class ChatItemView extends LinearLayout {
    public ChatItemView(Context context) {
        // Building in code delegates with no attributes, so both constructors share one setup.
        this(context, null);
    }

    public ChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
