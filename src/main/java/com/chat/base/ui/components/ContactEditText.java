/*
 * An edit text created from layout attributes that adds nothing to the AppCompat field it extends.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat input.
 */
public class ContactEditText extends AppCompatEditText {
    public ContactEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
