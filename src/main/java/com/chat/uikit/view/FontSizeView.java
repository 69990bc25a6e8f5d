package com.chat.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The slider that picks the chat font size, one step a size.
 */
public class FontSizeView extends AppCompatSeekBar {
    /**
     * Only the XML constructor exists, so this view is built from layouts.
     */
    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
