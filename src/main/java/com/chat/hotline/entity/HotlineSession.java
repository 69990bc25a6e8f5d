/*
 * Holds one hotline session: its channel, visitor and assigned agent details, a status string with
 * the open and solved constants below, and timestamps.
 */
package com.chat.hotline.entity;

/**
 * hotline 会话实体
 */
public class HotlineSession {
    public long id;
    public String channel_id;
    public int channel_type;
    public String visitor_uid;
    public String visitor_name;
    public String visitor_avatar;
    public String status;          // open / solved
    public String agent_uid;
    public String agent_name;
    public long created_at;
    public long updated_at;
    public long solved_at;

    public static final String STATUS_OPEN = "open";
    public static final String STATUS_SOLVED = "solved";
}
