package com.chat.base.net.entity;

/**
 * Where the server wants a file uploaded.
 */
public class UploadFileUrl {
    public String url;
}
