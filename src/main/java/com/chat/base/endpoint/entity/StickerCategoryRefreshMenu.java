package com.chat.base.endpoint.entity;

/**
 * A listener of the user's sticker categories, as a "wk_refresh_sticker_category" endpoint gives it.
 */
public class StickerCategoryRefreshMenu {
    /**
     * The endpoint keeps this listener and tells it of single category changes through onRefresh,
     * and of full reloads through onReset.
     */
    public IRefreshCategory iRefreshCategory;

    public StickerCategoryRefreshMenu(IRefreshCategory iRefreshCategory) {
        this.iRefreshCategory = iRefreshCategory;
    }

    public interface IRefreshCategory {
        /** A category was added (isAdd) or removed. */
        void onRefresh(String category, boolean isAdd);

        /** The stickers or categories were loaded again. */
        void onReset();
    }
}
