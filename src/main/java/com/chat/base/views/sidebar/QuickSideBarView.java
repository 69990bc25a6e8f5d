/*
 * Draws the 27 index characters, A to Z and then #, in one column, each centred in an equal slice
 * of the view's height.
 */
package com.chat.base.views.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The A–Z index bar beside a contact list: the letters, top to bottom.
 */
public class QuickSideBarView extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each character gets an equal share of the height. At 540 px high, 540 / 27 = 20 px per
        // character.
        float height = getHeight() / (float) LETTERS.length();
        // The text size is 80% of the slice or of the width, whichever is smaller, so narrow bars
        // shrink the letters.
        paint.setTextSize(Math.min(height * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length(); i++) {
            // The baseline sits 0.8 of the way down each slice. In a 20 px slice the first
            // letter's baseline is at 16 px and the second's at 36 px.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, height * (i + 0.8f), paint);
        }
    }
}
