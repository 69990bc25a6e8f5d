/*
 * Holds one comment on a moment, with optional reply-target fields and both a numeric and a text
 * time.
 */
package com.chat.moments.entity;

public class MomentCommentEntity {
    public long id;
    public String moment_no;
    public String uid;
    public String name;
    public long reply_comment_id;
    public String reply_uid;
    public String reply_name;
    public String content;
    public long timestamp;
    public String created_at;
}
