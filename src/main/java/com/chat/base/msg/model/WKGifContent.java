package com.chat.base.msg.model;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sticker message (type 3): the picture's url and size, its format (gif, png, ...), the category
 * it comes from, its title and a placeholder to show while it loads.
 */
public class WKGifContent extends WKMessageContent {
    public String url;
    public int width;
    public int height;
    public String format;
    public String category;
    public String title;
    public String placeholder;

    public WKGifContent() {
        // The type is set here, so instances made for sending and for decoding carry type 3 alike.
        type = 3;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject json = new JSONObject();
        try {
            // org.json leaves out a key whose value is null, so unset fields are not sent.
            json.put("url", url);
            json.put("width", width);
            json.put("height", height);
            json.put("format", format);
            json.put("category", category);
            json.put("title", title);
            json.put("placeholder", placeholder);
        } catch (JSONException ignored) {
        }
        // put throws only for a non-finite number, which these ints and strings cannot be. The
        // object is always returned.
        return json;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject json) {
        // A missing key decodes as "" (and 0 for the sizes), so a null sent comes back as "".
        url = json.optString("url");
        width = json.optInt("width");
        height = json.optInt("height");
        format = json.optString("format");
        category = json.optString("category");
        title = json.optString("title");
        placeholder = json.optString("placeholder");
        return this;
    }
}
