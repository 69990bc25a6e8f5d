package com.chat.sticker.msg;

import com.chat.base.msg.model.WKGifContent;

/**
 * Vector sticker message (type 12): a sticker whose picture is a vector animation (its format
 * says which), with the fields of a GIF sticker.
 */
public class WKVectorStickerContent extends WKGifContent {
    public WKVectorStickerContent() {
        type = 12;
    }
}
