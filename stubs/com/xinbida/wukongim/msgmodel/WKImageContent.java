// Stand-in for the IM SDK's image content (type 2): a local file until it is uploaded, then a URL.
package com.xinbida.wukongim.msgmodel;

import org.json.JSONObject;

public class WKImageContent extends WKMediaMessageContent {
    public int width;
    public int height;

    public WKImageContent(String localPath) {
        this.type = 2;
        this.localPath = localPath;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("width", width);
            json.put("height", height);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        url = jsonObject.optString("url");
        width = jsonObject.optInt("width");
        height = jsonObject.optInt("height");
        return this;
    }

    @Override
    public String getDisplayContent() {
        return "[image]";
    }
}
