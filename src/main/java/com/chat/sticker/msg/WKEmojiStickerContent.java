package com.chat.sticker.msg;

import com.chat.base.msg.model.WKGifContent;

/**
 * Emoji sticker message (type 13): a large emoji, whose picture is at url and whose text is the
 * title, with the fields of a GIF sticker.
 */
public class WKEmojiStickerContent extends WKGifContent {
    public WKEmojiStickerContent() {
        type = 13;
    }
}
