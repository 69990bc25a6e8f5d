package com.chat.sticker.entity;

/**
 * One sticker: where its picture is stored, its size and format, and the category it belongs to.
 * isAddItem and checked are local to the grids that show it.
 */
public class StickerEntity {
    public String path;
    public int width;
    public int height;
    public String format;
    public String category;
    public String title;
    public String placeholder;
    public boolean isAddItem;
    public boolean checked;

    /** The "+" cell at the head of the custom stickers. */
    public static StickerEntity addItem() {
        StickerEntity entity = new StickerEntity();
        entity.isAddItem = true;
        return entity;
    }
}
