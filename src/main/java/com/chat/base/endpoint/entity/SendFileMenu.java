package com.chat.base.endpoint.entity;

/**
 * A local file to forward ("forward_file"); a size of 0 or less means unknown.
 */
public class SendFileMenu {
    private final String name;
    private final String localPath;
    private final long size;

    /**
     * All fields are fixed once made, so a different file needs a new SendFileMenu.
     */
    public SendFileMenu(String name, String localPath, long size) {
        this.name = name;
        this.localPath = localPath;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getSize() {
        return size;
    }
}
