/*
 * Draws sticker cells of a fixed height and loads each image with Glide. An add item shows a plus
 * icon and no check mark. In check mode the other cells show a checked or unchecked mark from each
 * item's checked flag. loadSticker is static so other screens can load stickers the same way.
 */
package com.chat.sticker.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.config.WKApiConfig;
import com.chat.sticker.R;
import com.chat.sticker.entity.StickerEntity;

/**
 * 表情网格通用 adapter。通过构造/属性控制：
 * - itemSize：item 高度
 * - checkMode：多选模式（显示对勾）
 */
public class StickerGridAdapter extends BaseQuickAdapter<StickerEntity, BaseViewHolder> {
    /**
     * Applied as the layout height of every cell, in pixels. StickerManageActivity passes a
     * quarter of the screen width for four columns.
     */
    private final int itemSize;
    private boolean checkMode = false;

    public StickerGridAdapter(int itemSize) {
        super(R.layout.wksticker_item_grid_sticker);
        this.itemSize = itemSize;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // Leaving check mode clears the flags on the items in the list, so entering it again
        // starts with nothing selected.
        if (!checkMode) {
            for (StickerEntity e : getData()) {
                e.checked = false;
            }
        }
        // A full refresh, because every visible cell's check mark appears or disappears.
        notifyDataSetChanged();
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerEntity item) {
        // 每个 item 按 itemSize 设置高度
        View layout = holder.getView(R.id.wkstickerItemLayout);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.height = itemSize;
        layout.setLayoutParams(lp);

        ImageView iv = holder.getView(R.id.wkstickerIv);
        ImageView checkIv = holder.getView(R.id.wkstickerCheckIv);

        if (item.isAddItem) {
            // Clears any pending load on this recycled view so a late sticker image cannot
            // overwrite the plus icon.
            Glide.with(iv).clear(iv);
            iv.setImageResource(R.drawable.wksticker_ic_add);
            checkIv.setVisibility(View.GONE);
            return;
        }
        loadSticker(getContext(), item.placeholder, item.path, iv);

        // The mark shows outside check mode only as GONE, so a recycled cell never keeps a stale
        // mark.
        if (checkMode) {
            checkIv.setVisibility(View.VISIBLE);
            checkIv.setImageResource(item.checked ? com.chat.base.R.mipmap.round_check2
                    : com.chat.base.R.mipmap.msg_select);
        } else {
            checkIv.setVisibility(View.GONE);
        }
    }

    /**
     * 统一加载表情：补全 show url，加载中与失败时显示默认背景。
     */
    public static void loadSticker(Context context, String placeholder, String url, ImageView iv) {
        // Skips the load when the hosting activity is already destroyed, since Glide rejects loads
        // for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // The stored path goes through WKApiConfig.getShowUrl before loading. The same default
        // background shows while loading and on error.
        Glide.with(iv).load(WKApiConfig.getShowUrl(url))
                .placeholder(com.chat.base.R.drawable.default_view_bg)
                .error(com.chat.base.R.drawable.default_view_bg)
                .into(iv);
    }
}
