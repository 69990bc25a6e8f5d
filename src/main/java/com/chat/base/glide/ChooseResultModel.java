/*
 * The kind of a picked file; video only when its MIME type says so.
 */
package com.chat.base.glide;

public enum ChooseResultModel {
    image, video
}
