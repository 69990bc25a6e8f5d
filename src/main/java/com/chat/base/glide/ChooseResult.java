package com.chat.base.glide;

/**
 * One picked file: its local path and whether it is an image or a video.
 */
public class ChooseResult {
    public String path;
    /**
     * video only when the MIME type starts with "video/"; anything else is image.
     */
    public ChooseResultModel model;
}
