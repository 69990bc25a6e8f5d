package com.chat.base.ui.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * The rounded background of a system notice: behind each line of the text it covers, a rect of the
 * line's text width plus the padding on both sides, for text centred in its view.
 */
public class SystemMsgBackgroundColorSpan implements LineBackgroundSpan {
    private final int color;
    private final int radius;
    private final int padding;
    private final RectF rect = new RectF();

    public SystemMsgBackgroundColorSpan(int color, int radius, int padding) {
        this.color = color;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // Trailing whitespace, including the line's newline, is left out of the width. A line of
        // only whitespace draws nothing.
        int last = end;
        while (last > start && Character.isWhitespace(text.charAt(last - 1))) last--;
        if (last == start) return;
        // Half the rect's width. For example, text 120 px wide with padding 8 gives 68, so the
        // rect is 136 px around the centre.
        float half = paint.measureText(text, start, last) / 2f + padding;
        float center = (left + right) / 2f;
        rect.set(center - half, top, center + half, bottom);
        // The paint is shared with the text drawing, so its colour is put back after the rect.
        int textColor = paint.getColor();
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
    }
}
