/*
 * Holds one moment: its text, media, privacy and reminder user lists, location, likes and
 * comments, plus a client-side expanded flag. Each list accessor replaces a null list with a new
 * ArrayList stored back in the field. Callers can therefore add to the returned list and the
 * change stays on the entity.
 */
package com.chat.moments.entity;

import java.util.ArrayList;
import java.util.List;

public class MomentEntity {
    public String moment_no;
    public String publisher;
    public String publisher_name;
    public String content;
    public List<String> imgs;
    public String video_path;
    public String video_cover_path;
    public String privacy_type;
    public List<String> privacy_uids;
    public List<String> remind_uids;
    public String address;
    public String latitude;
    public String longitude;
    public long timestamp;
    public String created_at;
    public List<MomentLikeEntity> likes;
    public List<MomentCommentEntity> comments;
    /** 列表展开/收起状态。 */
    public boolean expanded;

    /**
     * Never returns null; the first call on an entity with no images creates and keeps an empty
     * list.
     */
    public List<String> imgList() {
        if (imgs == null) imgs = new ArrayList<>();
        return imgs;
    }

    public List<MomentLikeEntity> likeList() {
        if (likes == null) likes = new ArrayList<>();
        return likes;
    }

    public List<MomentCommentEntity> commentList() {
        if (comments == null) comments = new ArrayList<>();
        return comments;
    }
}
