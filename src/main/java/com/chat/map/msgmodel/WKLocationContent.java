/*
 * Models a location chat message: a title, an address, latitude and longitude, plus the media url
 * and local path inherited from the media content base. encodeMsg and decodeMsg convert it to and
 * from the JSON payload, and decodeMsg accepts several alternative key names. The Parcel
 * constructor and writeToParcel carry the same fields between components and must keep the same
 * field order. getDisplayContent and getSearchableWord derive the text used for a message preview
 * and for search.
 */
package com.chat.map.msgmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chat.map.WKLocationApplication;
import com.xinbida.wukongim.msgmodel.WKMediaMessageContent;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class WKLocationContent extends WKMediaMessageContent {
    public String title; // 地址标题
    public String address; // 地址详情
    public double lat;
    public double lng;
    public WKLocationContent() {
        // The field constructor calls this() first, so it gets the same type value.
        type = 6;
    }

    public WKLocationContent(String title, String address, double latitude, double longitude, String localPath) {
        this();
        this.title = title;
        this.address = address;
        this.lat = latitude;
        this.lng = longitude;
        this.localPath = localPath;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject jsonObject = new JSONObject();
        try{
            // Null title and address are written as empty strings, so both keys are always present
            // in the payload.
            jsonObject.put("title", title == null ? "" : title);
            jsonObject.put("address", address == null ? "" : address);
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            // url goes out under both the url and img keys, and both are skipped when url is empty
            // or null.
            if (!TextUtils.isEmpty(url)){
                jsonObject.put("url", url);
                // 同时写入 img 字段
                jsonObject.put("img", url);
            }
            if (!TextUtils.isEmpty(localPath))
                jsonObject.put("localPath", localPath);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public com.xinbida.wukongim.msgmodel.WKMessageContent decodeMsg(JSONObject jsonObject) {
        // optString gives an empty string for a missing key, so title and address are never null
        // after decoding.
        this.title = jsonObject.optString("title");
        this.address = jsonObject.optString("address");
        // 没有 title 时使用 content 字段
        if (TextUtils.isEmpty(title) && jsonObject.has("content")) {
            title = jsonObject.optString("content");
        }
        // Worked example: {"content":"Park","latitude":31.2,"lng":121.5} decodes to title Park,
        // lat 31.2 (lat is missing, so the default 0 triggers the fallback) and lng 121.5.
        this.lat = jsonObject.optDouble("lat", 0);
        this.lng = jsonObject.optDouble("lng", 0);
        // 兼容 latitude,longitude 字段
        if (this.lat == 0 && jsonObject.has("latitude")) {
            this.lat = jsonObject.optDouble("latitude", 0);
        }
        if (this.lng == 0 && jsonObject.has("longitude")) {
            this.lng = jsonObject.optDouble("longitude", 0);
        }
        // A NaN read from the JSON is reset to 0, so the coordinates always hold a number.
        if (Double.isNaN(this.lat)) this.lat = 0;
        if (Double.isNaN(this.lng)) this.lng = 0;
        this.url = jsonObject.optString("url");
        // 没有 url 时使用 img 字段
        if (TextUtils.isEmpty(url)) {
            this.url = jsonObject.optString("img");
        }
        // localPath is overwritten only when the key exists; otherwise any value already on the
        // object is kept.
        if (jsonObject.has("localPath")) this.localPath = jsonObject.optString("localPath");
        return this;
    }

    protected WKLocationContent(Parcel in) {
        super(in);
        // Reads must follow the exact order of writeToParcel below, after the fields read by the
        // base class.
        title = in.readString();
        address = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        url = in.readString();
        localPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(url);
        dest.writeString(localPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WKLocationContent> CREATOR = new Parcelable.Creator<WKLocationContent>() {
        @Override
        public WKLocationContent createFromParcel(Parcel in) {
            return new WKLocationContent(in);
        }

        @Override
        public WKLocationContent[] newArray(int size) {
            return new WKLocationContent[size];
        }
    };

    @Override
    public String getDisplayContent() {
        // The prefix from the application instance always comes first; with an empty title the
        // result is the prefix alone.
        String str = WKLocationApplication.getInstance().getLastMsgPrefix();
        if (!TextUtils.isEmpty(title)) str = str + title;
        return str;
    }

    @Override
    public String getSearchableWord() {
        // Null fields become empty strings, e.g. title Cafe with a null address gives "Cafe " with
        // a trailing space.
        return (title == null ? "" : title) + " " + (address == null ? "" : address);
    }

}
