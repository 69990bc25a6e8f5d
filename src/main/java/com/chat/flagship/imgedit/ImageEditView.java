/*
 * Fits a bitmap into the view and records brush, mosaic and text edits as an ordered list of
 * operations in bitmap coordinates. setBitmap clears that list and rebuilds the pixelated shader
 * and the fit-center matrix. onDraw applies the matrix and replays the operations over the bitmap,
 * and export replays them onto a full-size copy, so the saved image matches the screen at the
 * bitmap's own resolution. Touches go through the inverse matrix: a press on a text drags it, and
 * otherwise brush or mosaic mode starts a stroke. The change listener runs after bitmap resets,
 * undo, text adds and finished gestures.
 */
package com.chat.flagship.imgedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ImageEditView extends View {

    public enum Mode {NONE, BRUSH, MOSAIC, TEXT}

    private Bitmap base;
    /**
     * Shader over a blocky, upscaled copy of base with the same size, so a mosaic stroke shows the
     * pixelated pixels at the same coordinates it covers.
     */
    private BitmapShader mosaicShader;
    private Runnable onChangeListener;

    /**
     * Maps bitmap coordinates to view coordinates; inverse maps touch points back into bitmap
     * space.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Uniform fit factor; dp sizes are divided by it so strokes and text keep a constant on-screen
     * size, e.g. density 2 and scale 0.5 give a brush of dp(5)/0.5 = 20 bitmap pixels, which is 10
     * screen pixels.
     */
    private float scale = 1;

    /**
     * Draw order is list order, so the last operation is on top; undo removes from the end.
     */
    private final List<Op> ops = new ArrayList<>();
    private Mode mode = Mode.NONE;
    private int brushColor = Color.RED;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Stroke being drawn; it is already in ops, so it shows while the finger moves.
     */
    private PathOp currentPath;
    private TextOp dragText;
    private float lastX;
    private float lastY;

    public ImageEditView(Context context) {
        super(context);
        init();
    }

    public ImageEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
    }

    public void setOnChangeListener(Runnable listener) {
        this.onChangeListener = listener;
    }

    /**
     * Existing edits are dropped because their coordinates belong to the previous bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.base = bitmap;
        ops.clear();
        currentPath = null;
        dragText = null;
        buildMosaic();
        computeMatrix();
        invalidate();
        notifyChange();
    }

    public Bitmap getBitmap() {
        return base;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public boolean canUndo() {
        return !ops.isEmpty();
    }

    public boolean hasEdits() {
        return !ops.isEmpty();
    }

    public void undo() {
        if (!ops.isEmpty()) {
            ops.remove(ops.size() - 1);
            invalidate();
            notifyChange();
        }
    }

    public void addText(String text, int color) {
        if (base == null || text == null || text.trim().isEmpty()) return;
        TextOp op = new TextOp();
        op.text = text;
        op.color = color;
        // 26dp on screen, expressed in bitmap pixels.
        op.size = dp(26) / scale;
        textPaint.setTextSize(op.size);
        float w = textPaint.measureText(text);
        // Maps the view center into bitmap space, then shifts the text left by half its width and
        // puts the baseline half a text size below, so it lands roughly centered.
        float[] center = new float[]{getWidth() / 2f, getHeight() / 2f};
        inverse.mapPoints(center);
        op.x = center[0] - w / 2f;
        op.y = center[1] + op.size / 2f;
        ops.add(op);
        invalidate();
        notifyChange();
    }

    public Bitmap export() {
        if (base == null) return null;
        // A mutable ARGB_8888 copy is needed for Canvas; operations are drawn without the view
        // matrix because they are already in bitmap coordinates.
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        drawOps(canvas);
        return out;
    }

    private void notifyChange() {
        if (onChangeListener != null) onChangeListener.run();
    }

    private void buildMosaic() {
        mosaicShader = null;
        if (base == null) return;
        int w = base.getWidth();
        int h = base.getHeight();
        // Block size is about 1/48 of the longer side with an 8px floor: a 4000x3000 image gets
        // 83px cells, shrinks to 48x36 and scales back up without filtering into visible blocks.
        int cell = Math.max(8, Math.max(w, h) / 48);
        Bitmap small = Bitmap.createScaledBitmap(base, Math.max(1, w / cell), Math.max(1, h / cell), false);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, w, h, false);
        // createScaledBitmap may return its source when sizes match, so the intermediate is
        // recycled only when it is a separate bitmap.
        if (small != mosaic && small != base) small.recycle();
        mosaicShader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    private void computeMatrix() {
        matrix.reset();
        // Before layout the matrix stays identity; onSizeChanged recomputes it once the view has a
        // size.
        if (base == null || getWidth() == 0 || getHeight() == 0) return;
        float sx = (float) getWidth() / base.getWidth();
        float sy = (float) getHeight() / base.getHeight();
        // The smaller ratio fits the whole image: view 1080x1920 with a 2160x2160 bitmap gives
        // scale 0.5, dx 0 and dy (1920-1080)/2 = 420.
        scale = Math.min(sx, sy);
        float dx = (getWidth() - base.getWidth() * scale) / 2f;
        float dy = (getHeight() - base.getHeight() * scale) / 2f;
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (base == null) return;
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(base, 0, 0, bitmapPaint);
        drawOps(canvas);
        canvas.restore();
    }

    private void drawOps(Canvas canvas) {
        for (Op op : ops) {
            if (op instanceof PathOp) {
                PathOp p = (PathOp) op;
                pathPaint.setStrokeWidth(p.width);
                // With a shader set, the paint color only supplies alpha, so opaque black draws
                // the mosaic fully opaque.
                if (p.mosaic) {
                    pathPaint.setShader(mosaicShader);
                    pathPaint.setColor(Color.BLACK);
                } else {
                    pathPaint.setShader(null);
                    pathPaint.setColor(p.color);
                }
                canvas.drawPath(p.path, pathPaint);
            } else if (op instanceof TextOp) {
                TextOp t = (TextOp) op;
                textPaint.setTextSize(t.size);
                textPaint.setColor(t.color);
                // Shadow radius scales with text size; white text gets a dark halo and every other
                // color a faint light one.
                textPaint.setShadowLayer(t.size / 12f, 0, 0, t.color == Color.WHITE ? 0x66000000 : 0x33FFFFFF);
                canvas.drawText(t.text, t.x, t.y, textPaint);
            }
        }
        // The paint is shared, so the shader is cleared to avoid leaking into later draws.
        pathPaint.setShader(null);
    }

    @Nullable
    private TextOp hitText(float bx, float by) {
        // Searches from the end so the topmost text wins when texts overlap.
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op instanceof TextOp) {
                TextOp t = (TextOp) op;
                textPaint.setTextSize(t.size);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float w = textPaint.measureText(t.text);
                // Bounds come from font metrics around the baseline, then grow by 12 on-screen dp
                // on each side to make small text easy to grab.
                RectF r = new RectF(t.x, t.y + fm.ascent, t.x + w, t.y + fm.descent);
                float pad = dp(12) / scale;
                r.inset(-pad, -pad);
                if (r.contains(bx, by)) return t;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (base == null) return false;
        float[] pt = new float[]{event.getX(), event.getY()};
        inverse.mapPoints(pt);
        float bx = pt[0], by = pt[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the gesture while drawing or dragging.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragText = hitText(bx, by);
                if (dragText != null) {
                    // Moving the dragged text to the end draws it on top and makes it hit first
                    // next time.
                    ops.remove(dragText);
                    ops.add(dragText);
                    lastX = bx;
                    lastY = by;
                    return true;
                }
                if (mode == Mode.BRUSH || mode == Mode.MOSAIC) {
                    currentPath = new PathOp();
                    currentPath.mosaic = mode == Mode.MOSAIC;
                    currentPath.color = brushColor;
                    currentPath.width = dp(mode == Mode.MOSAIC ? 22 : 5) / scale;
                    currentPath.path.moveTo(bx, by);
                    // A tiny segment makes a tap without movement leave a dot.
                    currentPath.path.lineTo(bx + 0.1f, by + 0.1f);
                    ops.add(currentPath);
                    lastX = bx;
                    lastY = by;
                    invalidate();
                    return true;
                }
                // Returning false in NONE or TEXT mode with no text hit means this gesture sends
                // no further events here.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragText != null) {
                    dragText.x += bx - lastX;
                    dragText.y += by - lastY;
                    lastX = bx;
                    lastY = by;
                    invalidate();
                    return true;
                }
                if (currentPath != null) {
                    // The previous point becomes the control point and the midpoint the end,
                    // smoothing the line; ACTION_UP adds the last straight piece to the final
                    // point.
                    currentPath.path.quadTo(lastX, lastY, (lastX + bx) / 2f, (lastY + by) / 2f);
                    lastX = bx;
                    lastY = by;
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag counts as a change even when the text did not move.
                boolean changed = currentPath != null || dragText != null;
                if (currentPath != null) currentPath.path.lineTo(bx, by);
                currentPath = null;
                dragText = null;
                invalidate();
                if (changed) notifyChange();
                return changed;
        }
        return super.onTouchEvent(event);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private static abstract class Op {
    }

    private static class PathOp extends Op {
        final Path path = new Path();
        int color;
        float width;
        boolean mosaic;
    }

    private static class TextOp extends Op {
        String text;
        int color;
        float size;
        float x, y;
    }
}
