package com.chat.sticker.entity;

import java.util.List;

/**
 * A sticker category (a set of stickers) of the store: its name, title, cover, description,
 * whether the user has added it (added = 1), and its stickers where the answer carries them.
 */
public class StickerCategoryEntity {
    public String category;
    public String title;
    public String cover;
    public String desc;
    public int added;
    public List<StickerEntity> list;
}
