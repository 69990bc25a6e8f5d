/*
 * Draws a ring-shaped capture button and turns touches into photo or recording callbacks. A touch
 * down posts a 350 ms timer; if the finger is still down when it fires, the button enters
 * recording mode and calls onRecordStart, and the release then calls onRecordEnd. A release before
 * the timer fires counts as a tap and calls onTakePhoto. While recording, setProgress fills an arc
 * clockwise from the top, and the owner calls reset to leave recording mode.
 */
package com.chat.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆环拍摄按钮：短按拍照，长按录像（进度环），松手结束录像。
 */
public class WKCaptureButton extends View {

    public interface Listener {
        void onTakePhoto();

        void onRecordStart();

        void onRecordEnd();
    }

    /**
     * Hold time that separates a tap from a recording.
     */
    private static final long LONG_PRESS_MS = 350L;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private Listener listener;
    private boolean pressedDown;
    /**
     * Set only by the long-press task; cleared on touch down and by reset.
     */
    private boolean recording;
    private float progress;

    private final Runnable longPressRunnable = () -> {
        // A release may land just before the posted task runs, so it checks that the finger is
        // still down.
        if (!pressedDown) {
            return;
        }
        recording = true;
        progress = 0f;
        invalidate();
        if (listener != null) {
            listener.onRecordStart();
        }
    };

    public WKCaptureButton(Context context) {
        this(context, null);
    }

    public WKCaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors are ARGB: a translucent grey ring and an opaque green progress arc.
        outerPaint.setColor(0x99DDDDDD);
        innerPaint.setColor(Color.WHITE);
        progressPaint.setColor(0xFF07C160);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * @param value 0~1
     */
    public void setProgress(float value) {
        // Clamps to 0..1; for example 1.2 becomes 1 and -0.3 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public boolean isRecording() {
        return recording;
    }

    public void reset() {
        // Removing the pending task keeps a press cut short by reset from starting a recording
        // later.
        removeCallbacks(longPressRunnable);
        recording = false;
        pressedDown = false;
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 200 by 200 view gives maxR 100; idle circles have radii 80 and 60, recording
        // ones 100 and 42.
        float maxR = Math.min(cx, cy);
        float outerR = recording ? maxR : maxR * 0.80f;
        float innerR = maxR * (recording ? 0.42f : 0.60f);
        canvas.drawCircle(cx, cy, outerR, outerPaint);
        canvas.drawCircle(cx, cy, innerR, innerPaint);
        if (recording) {
            // Stroke 9 for maxR 100, inset by half its width so the arc stays inside the outer
            // circle.
            float stroke = maxR * 0.09f;
            progressPaint.setStrokeWidth(stroke);
            float inset = stroke / 2f;
            arcRect.set(cx - outerR + inset, cy - outerR + inset,
                    cx + outerR - inset, cy + outerR - inset);
            // -90 degrees is twelve o'clock; progress 0.5 sweeps 180 degrees clockwise.
            canvas.drawArc(arcRect, -90f, progress * 360f, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled ignores touches during a photo save.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pressedDown = true;
                recording = false;
                postDelayed(longPressRunnable, LONG_PRESS_MS);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean wasDown = pressedDown;
                pressedDown = false;
                removeCallbacks(longPressRunnable);
                if (recording) {
                    if (listener != null) {
                        listener.onRecordEnd();
                    }
                } else if (wasDown && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
                return true;
            }
            // Other actions are consumed so the gesture stays with this view.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
