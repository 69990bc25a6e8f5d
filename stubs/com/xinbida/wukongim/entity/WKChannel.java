// Stand-in for the IM SDK's channel entity (a person or a group), with the fields this tree reads and writes.
package com.xinbida.wukongim.entity;

public class WKChannel {
    public String channelID;
    public byte channelType;
    /** 1 when screenshots taken in this chat are announced (the chat API server's "screenshot"). */
    public int screenshot;
    public String channelName;
    public String channelRemark;
    public String avatarCacheKey;

    public WKChannel(String channelID, byte channelType) {
        this.channelID = channelID;
        this.channelType = channelType;
    }
}
