/*
 * Message content for a screenshot notice, carrying the sender's uid and name. create fills these
 * fields from the logged-in user. They travel as JSON keys from_uid and from_name, or through a
 * Parcel whose write and read order must match. getShowName turns them into a display name for the
 * tip text.
 */
package com.chat.flagship.screenshot;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chat.base.config.WKConfig;
import com.chat.flagship.R;
import com.chat.flagship.WKFlagshipApplication;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 截屏提醒消息(contentType=20)
 */
public class WKScreenshotContent extends WKMessageContent {

    /**
     * Type 20 must match WKScreenshotProvider.getItemViewType, or the message is not rendered by
     * that provider.
     */
    public WKScreenshotContent() {
        type = 20;
    }

    public String fromUid;
    public String fromNameStr;

    /**
     * fromNameStr stays null when there is no user info, and encodeMsg then writes "".
     */
    public static WKScreenshotContent create() {
        WKScreenshotContent content = new WKScreenshotContent();
        content.fromUid = WKConfig.getInstance().getUid();
        if (WKConfig.getInstance().getUserInfo() != null) {
            content.fromNameStr = WKConfig.getInstance().getUserInfo().name;
        }
        return content;
    }

    @Override
    public JSONObject encodeMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are written as "", so both keys are always present.
            jsonObject.put("from_uid", fromUid == null ? "" : fromUid);
            jsonObject.put("from_name", fromNameStr == null ? "" : fromNameStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        // optString yields "" for a missing key, so decoded fields are never null.
        fromUid = jsonObject.optString("from_uid");
        fromNameStr = jsonObject.optString("from_name");
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes: the base fields first, then uid, then name.
     */
    protected WKScreenshotContent(Parcel in) {
        super(in);
        fromUid = in.readString();
        fromNameStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fromUid);
        dest.writeString(fromNameStr);
    }

    public static final Parcelable.Creator<WKScreenshotContent> CREATOR = new Parcelable.Creator<WKScreenshotContent>() {
        @Override
        public WKScreenshotContent createFromParcel(Parcel in) {
            return new WKScreenshotContent(in);
        }

        @Override
        public WKScreenshotContent[] newArray(int size) {
            return new WKScreenshotContent[size];
        }
    };

    public String getShowName(String msgFromUID) {
        // fromUid wins, and the message's own sender is the fallback. For example, fromUid "" and
        // msgFromUID "u1" makes the lookup use "u1".
        String uid = !TextUtils.isEmpty(fromUid) ? fromUid : msgFromUID;
        String loginUID = WKConfig.getInstance().getUid();
        if (!TextUtils.isEmpty(uid) && uid.equals(loginUID)) {
            return WKFlagshipApplication.getInstance().getString(R.string.wkflag_you);
        }
        if (!TextUtils.isEmpty(uid)) {
            WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, WKChannelType.PERSONAL);
            if (channel != null) {
                // The remark takes priority over the channel name.
                if (!TextUtils.isEmpty(channel.channelRemark)) return channel.channelRemark;
                if (!TextUtils.isEmpty(channel.channelName)) return channel.channelName;
            }
        }
        // The stored name is used last, and an empty string is returned if there is none.
        return TextUtils.isEmpty(fromNameStr) ? "" : fromNameStr;
    }

    public String getTip(String msgFromUID) {
        return WKFlagshipApplication.getInstance().getString(R.string.wkflag_screenshot_tip, getShowName(msgFromUID));
    }

    @Override
    public String getDisplayContent() {
        // When fromUid is empty no lookup happens, so the text falls back to fromNameStr.
        return getTip(fromUid);
    }

    @Override
    public String getSearchableWord() {
        return "";
    }
}
