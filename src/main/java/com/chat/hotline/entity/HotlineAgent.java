/*
 * Holds one agent's record: uid, name, a status string with three named values below, session
 * counts and a creation time.
 */
package com.chat.hotline.entity;

/**
 * 客服信息
 */
public class HotlineAgent {
    public String uid;
    public String name;
    public String status;
    public int max_sessions;
    public int open_sessions;
    public long created_at;

    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";
    public static final String STATUS_PAUSED = "paused";
}
