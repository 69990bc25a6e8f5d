package com.chat.base.views.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A frosted pane over what lies behind it: a translucent white veil.
 */
public class ShapeBlurView extends View {
    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is 153 of 255, about 60% opaque white.
        setBackgroundColor(0x99FFFFFF);
    }
}
