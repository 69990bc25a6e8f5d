/*
 * Holds one synced reaction row with public fields, and `toSDK` copies each field into a new
 * `WKSyncMsgReaction`.
 */
package com.chat.flagship.entity;

import com.xinbida.wukongim.entity.WKSyncMsgReaction;

/**
 * Synced reaction row; {@link #toSDK()} converts it to the SDK model.
 */
public class ReactionSyncItem {
    public String message_id;
    public String uid;
    public String name;
    public String channel_id;
    public int channel_type;
    public long seq;
    public String emoji;
    public int is_deleted;
    public String created_at;

    public WKSyncMsgReaction toSDK() {
        WKSyncMsgReaction r = new WKSyncMsgReaction();
        r.message_id = this.message_id;
        r.uid = this.uid;
        r.name = this.name;
        r.channel_id = this.channel_id;
        // The cast keeps only the low 8 bits, so a channel_type of 257 becomes 1 and values above
        // 127 turn negative.
        r.channel_type = (byte) this.channel_type;
        r.seq = this.seq;
        r.emoji = this.emoji;
        r.is_deleted = this.is_deleted;
        r.created_at = this.created_at;
        return r;
    }
}
