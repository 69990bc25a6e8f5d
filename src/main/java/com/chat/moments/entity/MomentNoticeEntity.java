/*
 * Describes one notice about a moment: who acted, the action, a read flag held as an int, and the
 * related comment ID.
 */
package com.chat.moments.entity;

public class MomentNoticeEntity {
    public long id;
    public int is_read;
    public String uid;
    public String name;
    public String action;
    public String moment_no;
    public String content;
    public String moment_content;
    public String moment_img;
    public long timestamp;
    public String created_at;
    public long comment_id;
}
