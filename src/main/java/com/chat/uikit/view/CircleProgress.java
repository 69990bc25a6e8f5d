/*
 * Draws a filled blue disc centred in the view with a white play triangle on it, rebuilding the
 * triangle path on every draw.
 */
package com.chat.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The play button of a voice message: a disc with a play triangle.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the shorter side so the disc fits; a 48×40 view gives r = 20
        // centred at (24, 20).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(0xFF2F6FE4);
        canvas.drawCircle(cx, cy, r, paint);
        triangle.reset();
        // The triangle runs from r/3 left of centre to r/2 right and is r tall; with r = 20 and
        // centre (24, 20) its points are (17.3, 10), (34, 20) and (17.3, 30).
        triangle.moveTo(cx - r / 3, cy - r / 2);
        triangle.lineTo(cx + r / 2, cy);
        triangle.lineTo(cx - r / 3, cy + r / 2);
        triangle.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(triangle, paint);
    }
}
