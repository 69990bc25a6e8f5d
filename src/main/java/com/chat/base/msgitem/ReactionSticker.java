package com.chat.base.msgitem;

/**
 * One emoji of the reaction panel ("reaction_sticker"), with an image resource to show it (0 = the
 * emoji text itself).
 */
public class ReactionSticker {
    public String emoji;
    public int imgResId;

    public ReactionSticker(String emoji, int imgResId) {
        this.emoji = emoji;
        this.imgResId = imgResId;
    }
}
