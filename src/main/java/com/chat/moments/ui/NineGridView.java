/*
 * Custom ViewGroup that lays out up to nine thumbnails in a grid of square cells with 4dp gaps.
 * setUrls keeps at most nine URLs, grows a pool of ImageViews that is reused and never shrunk,
 * loads images into the visible ones, hides the rest, and requests layout. onMeasure derives the
 * cell size and row count from the URL count and stores cellSize; onLayout reads it back to place
 * children row by row, so it depends on a measure pass for the same list.
 */
package com.chat.moments.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chat.base.glide.GlideUtils;
import com.chat.base.utils.AndroidUtilities;
import com.chat.moments.R;
import com.chat.moments.utils.MomentsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈九宫格图片列表（自定义 ViewGroup），最多 9 张。
 * - 1 张图片单列显示，边长不超过 180dp；
 * - 2 张、4 张图片按 2 列呈现；
 * - 其它（3 张、5 张及以上）固定 3 列。
 * 点击回调 {@link OnImageClickListener}。
 */
public class NineGridView extends ViewGroup {

    public interface OnImageClickListener {
        /**
         * @param position   被点击的下标
         * @param imageViews 当前显示的全部缩略图
         * @param urls       与 imageViews 对应的图片地址
         */
        void onClick(int position, List<ImageView> imageViews, List<String> urls);
    }

    /**
     * A pool whose first urls.size() entries are visible and laid out. Later entries stay GONE and
     * are not positioned.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private final int gap = AndroidUtilities.dp(4);
    private final int singleMax = AndroidUtilities.dp(180);
    /**
     * Written in onMeasure and read in onLayout.
     */
    private int cellSize;
    private OnImageClickListener listener;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /** 设置图片列表（传 null/空表示隐藏） */
    public void setUrls(List<String> list) {
        urls.clear();
        if (list != null) {
            for (String url : list) {
                // URLs beyond the ninth are dropped.
                if (urls.size() >= 9) {
                    break;
                }
                urls.add(url);
            }
        }
        // 按需扩 ImageView
        while (imageViews.size() < urls.size()) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(R.color.wkmoments_interact_bg);
            // The index is fixed when the view is created. The click checks it against the current
            // URL count because the pool can be larger than the list now shown. The listener
            // receives copies of the visible views and URLs.
            final int index = imageViews.size();
            iv.setOnClickListener(v -> {
                if (listener != null && index < urls.size()) {
                    listener.onClick(index, new ArrayList<>(imageViews.subList(0, urls.size())), new ArrayList<>(urls));
                }
            });
            imageViews.add(iv);
            addView(iv);
        }
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView iv = imageViews.get(i);
            if (i < urls.size()) {
                iv.setVisibility(VISIBLE);
                GlideUtils.getInstance().showImg(getContext(), MomentsUtils.showUrl(urls.get(i)), iv);
            } else {
                iv.setVisibility(GONE);
            }
        }
        // An empty or null list hides the whole grid, which is how the adapter hides it for video
        // posts.
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    private int columns() {
        int n = urls.size();
        // One image gives 1 column; 2 or 4 give 2 columns (2 × 2 for four); every other count
        // gives 3.
        if (n == 1) {
            return 1;
        }
        if (n == 2 || n == 4) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = urls.size();
        // With no images, the height is zero and no child is measured.
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Cell size for three columns. For example, width 300 and gap 8 gives (300 − 16) / 3 = 94.
        // This size is also used for the 2-column cases, so those grids do not fill the width.
        int threeCell = (width - 2 * gap) / 3;
        if (n == 1) {
            // A single image is a square no larger than 180dp, or the full width if that is
            // smaller.
            cellSize = Math.min(singleMax, width);
        } else {
            cellSize = threeCell;
        }
        int cols = columns();
        // Ceiling division. For example, 5 images in 3 columns give 2 rows, and the height is 2 ×
        // 94 + 1 × 8 = 196.
        int rows = (n + cols - 1) / cols;
        int childSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            imageViews.get(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, cellSize * rows + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = urls.size();
        int cols = columns();
        for (int i = 0; i < n; i++) {
            View child = imageViews.get(i);
            int col = i % cols;
            int row = i / cols;
            // Offsets are relative to this view. For example, with cell 94 and gap 8, index 4 in 3
            // columns is column 1, row 1, placed at left 102, top 102.
            int cl = col * (cellSize + gap);
            int ct = row * (cellSize + gap);
            child.layout(cl, ct, cl + cellSize, ct + cellSize);
        }
    }
}
