// Stand-in for the IM SDK's stored reaction of a user to a message.
package com.xinbida.wukongim.entity;

public class WKMsgReaction {
    public String messageID;
    public String channelID;
    public byte channelType;
    public String uid;
    public String name;
    public String emoji;
    public long seq;
    /** 1 when the user took the reaction back. */
    public int isDeleted;
    public String createdAt;
}
