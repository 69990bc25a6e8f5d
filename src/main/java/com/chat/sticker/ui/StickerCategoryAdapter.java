package com.chat.sticker.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.sticker.R;
import com.chat.sticker.entity.StickerCategoryEntity;

/**
 * Rows of sticker categories: cover, title and description, and an action button (a child click).
 * Mode 0 is the store, where the action adds the category or shows it is added; mode 1 is the
 * user's categories, where the action removes it and a handle shows the row can be dragged.
 */
public class StickerCategoryAdapter extends BaseQuickAdapter<StickerCategoryEntity, BaseViewHolder> {
    private final int mode;

    public StickerCategoryAdapter(int mode) {
        super(R.layout.wksticker_item_category);
        this.mode = mode;
        addChildClickViewIds(R.id.wkstickerActionTv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StickerCategoryEntity item) {
        holder.setText(R.id.wkstickerTitleTv, TextUtils.isEmpty(item.title) ? item.category : item.title);
        holder.setText(R.id.wkstickerDescTv, item.desc == null ? "" : item.desc);
        holder.setGone(R.id.wkstickerDragIv, mode != 1);
        StickerGridAdapter.loadSticker(getContext(), "", item.cover, holder.getView(R.id.wkstickerCoverIv));
        TextView actionTv = holder.getView(R.id.wkstickerActionTv);
        if (mode == 1) {
            actionTv.setText(R.string.wksticker_remove);
            actionTv.setAlpha(1f);
        } else {
            actionTv.setText(item.added == 1 ? R.string.wksticker_added : R.string.wksticker_add);
            actionTv.setAlpha(item.added == 1 ? 0.4f : 1f);
        }
    }
}
