/*
 * Binds each FavoriteEntity to item_favorite_layout, showing the author, a shortened time, and
 * either an image loaded through Glide or the text content. The image view is registered for child
 * click and child long click, so the activity can open an image viewer or the action sheet for it.
 */
package com.chat.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.glide.GlideUtils;
import com.chat.favorite.entity.FavoriteEntity;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteEntity, BaseViewHolder> {

    public FavoriteAdapter() {
        super(R.layout.item_favorite_layout);
        addChildClickViewIds(R.id.favoriteImageIv);
        addChildLongClickViewIds(R.id.favoriteImageIv);
    }

    @Override
    protected void convert(BaseViewHolder holder, FavoriteEntity item) {
        // Name falls back from author_name to author_uid, and to an empty string if both are
        // missing.
        String name = item.author_name;
        if (TextUtils.isEmpty(name)) {
            name = item.author_uid;
        }
        holder.setText(R.id.favoriteNameTv, name == null ? "" : name);
        holder.setText(R.id.favoriteTimeTv, formatTime(item.created_at));

        ImageView imageView = holder.getView(R.id.favoriteImageIv);
        // Both branches set the visibility of both views because recycled rows keep the state of
        // the previous item.
        if (item.type == FavoriteEntity.TYPE_IMAGE) {
            holder.setGone(R.id.favoriteContentTv, true);
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().showImg(getContext(), item.getContent(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
            holder.setGone(R.id.favoriteContentTv, false);
            holder.setText(R.id.favoriteContentTv, item.getContent());
        }
    }

    /**
     * Empty or null input gives "". A value with '-' at index 4 and at least 16 characters is cut
     * to 16 characters with its 'T' replaced by a space; anything else is returned unchanged.
     */
    private static String formatTime(String createdAt) {
        if (TextUtils.isEmpty(createdAt)) return "";
        // Shorten ISO-like timestamps to "yyyy-MM-dd HH:mm".
        if (createdAt.length() >= 16 && createdAt.charAt(4) == '-') {
            return createdAt.substring(0, 16).replace('T', ' ');
        }
        return createdAt;
    }
}
