/*
 * Draws three grey dots spread across its width and redraws every 400 ms, so the one bright dot
 * steps from left to right and then starts over.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "typing…" animation: three dots, one after the other lit.
 */
public class TypingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TypingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float radius = Math.min(step, getHeight()) / 4f;
        // Uptime counted in 400 ms steps, modulo 3: at 1000 ms the step is 2, so the third dot is
        // lit.
        int lit = (int) (SystemClock.uptimeMillis() / 400 % 3);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 90);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
        // Each draw schedules the next one, which keeps the dots cycling for as long as the view
        // keeps being drawn.
        postInvalidateDelayed(400);
    }
}
