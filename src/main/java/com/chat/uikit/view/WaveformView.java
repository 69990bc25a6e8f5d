/*
 * Draws evenly spaced grey bars across the middle third of the view's height.
 */
package com.chat.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The waveform of a voice message: a row of bars.
 */
public class WaveformView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bar = getResources().getDisplayMetrics().density * 2;
        float h = getHeight() / 3f;
        // Bars are 2dp wide with equal gaps; at density 2, a 20px view gets 4px bars at x = 0, 8
        // and 16.
        for (float x = 0; x + bar <= getWidth(); x += bar * 2) {
            canvas.drawRect(x, h, x + bar, getHeight() - h, paint);
        }
    }
}
