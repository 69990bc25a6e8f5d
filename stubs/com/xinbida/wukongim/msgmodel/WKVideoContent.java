// Stand-in for the IM SDK's video content (type 5): a local video and its cover until the video is uploaded, then a URL.
package com.xinbida.wukongim.msgmodel;

import org.json.JSONObject;

public class WKVideoContent extends WKMediaMessageContent {
    public String coverLocalPath;
    /** Length in seconds. */
    public long second;
    /** File size in bytes. */
    public long size;
    public int width;
    public int height;

    public WKVideoContent() {
        this.type = 5;
    }

    @Override
    public JSONObject encodeMsg() {
        // Unlike the SDK class, this stub encodes no cover URL.
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("second", second);
            json.put("size", size);
            json.put("width", width);
            json.put("height", height);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        url = jsonObject.optString("url");
        second = jsonObject.optLong("second");
        size = jsonObject.optLong("size");
        width = jsonObject.optInt("width");
        height = jsonObject.optInt("height");
        return this;
    }

    @Override
    public String getDisplayContent() {
        return "[video]";
    }
}
