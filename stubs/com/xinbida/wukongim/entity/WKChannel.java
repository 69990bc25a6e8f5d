// Stand-in for the IM SDK's channel entity (a person or a group), with the fields this tree reads and writes.
package com.xinbida.wukongim.entity;

import java.util.HashMap;

public class WKChannel {
    public String channelID;
    public byte channelType;
    /** 1 when screenshots taken in this chat are announced (the chat API server's "screenshot"). */
    public int screenshot;
    public String channelName;
    public String channelRemark;
    public String avatarCacheKey;
    /** 1: the whole group is muted. */
    public int forbidden;
    /** 1: joining the group by invitation needs a manager's confirmation. */
    public int invite;
    /** The server's extra settings of the channel, such as "forbidden_add_friend". */
    public HashMap<String, Object> remoteExtraMap;

    public WKChannel(String channelID, byte channelType) {
        this.channelID = channelID;
        this.channelType = channelType;
    }
}
