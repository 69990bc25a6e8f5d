// Stand-in for the IM SDK's reaction row as a sync hands it in, to be stored.
package com.xinbida.wukongim.entity;

public class WKSyncMsgReaction {
    public String message_id;
    public String uid;
    public String name;
    public String channel_id;
    public byte channel_type;
    public long seq;
    public String emoji;
    public int is_deleted;
    public String created_at;
}
