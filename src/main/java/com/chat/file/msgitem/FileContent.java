/*
 * Turns a file message into JSON and back for the IM SDK's message model. encodeMsg always writes
 * the name and size, and writes the url and local path only when they are non-empty. decodeMsg
 * fills the same instance and returns it. The chat-list text and the search word both come from
 * the name.
 */
package com.chat.file.msgitem;

import android.text.TextUtils;

import com.chat.file.WKFileApplication;
import com.xinbida.wukongim.msgmodel.WKMediaMessageContent;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File message (type 8): the file's name and size, its url once uploaded, and where it lies on
 * this device.
 */
public class FileContent extends WKMediaMessageContent {
    public String name;
    public long size;

    public FileContent() {
        // Every constructor sets type 8, because the three-argument one calls this() first.
        type = 8;
    }

    public FileContent(String name, long size, String localPath) {
        this();
        this.name = name;
        this.size = size;
        this.localPath = localPath;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name == null ? "" : name);
            jsonObject.put("size", size);
            // An empty or null url or local path is left out, so a message that has not been
            // uploaded carries no url key.
            if (!TextUtils.isEmpty(url)) jsonObject.put("url", url);
            if (!TextUtils.isEmpty(localPath)) jsonObject.put("localPath", localPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        size = jsonObject.optLong("size");
        // optString gives an empty string when the key is absent, so url is never null after
        // decoding.
        url = jsonObject.optString("url");
        // The local path is read only when the key is present. Without it, the path already on
        // this object is kept.
        if (jsonObject.has("localPath")) localPath = jsonObject.optString("localPath");
        return this;
    }

    @Override
    public String getDisplayContent() {
        return WKFileApplication.getInstance().getLastMsgPrefix() + (name == null ? "" : name);
    }

    @Override
    public String getSearchableWord() {
        return name == null ? "" : name;
    }
}
