package com.chat.base.glide;

/**
 * What the picker offers: images only, or images and videos.
 */
public enum ChooseMimeType {
    img, all
}
