/*
 * An image view created from layout attributes that keeps the AppCompat image view's behaviour and
 * adds none of its own.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of an image message.
 */
public class FilterImageView extends AppCompatImageView {
    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
