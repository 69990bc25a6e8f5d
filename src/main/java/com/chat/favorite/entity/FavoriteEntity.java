/*
 * Holds one favorite as public fields, with TYPE_TEXT and TYPE_IMAGE as the type values;
 * getContent reads "content" from the JSON payload and returns an empty string when the payload or
 * that key is missing.
 */
package com.chat.favorite.entity;

import com.alibaba.fastjson.JSONObject;

public class FavoriteEntity {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public long id;
    public int type;
    public String unique_key;
    public String author_uid;
    public String author_name;
    public String created_at;
    public JSONObject payload;

    // 获取内容
    public String getContent() {
        if (payload == null) return "";
        String content = payload.getString("content");
        return content != null ? content : "";
    }
}
