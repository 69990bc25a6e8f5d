package com.chat.moments.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

public class MomentsUtils {
    private MomentsUtils() {
    }

    public static boolean isMe(String uid) {
        return !TextUtils.isEmpty(uid) && uid.equals(WKConfig.getInstance().getUid());
    }

    /**
     * The user's remark, else the name in the IM's channel cache, else the given name, else my own
     * name for me, else the uid.
     */
    public static String showName(String uid, String name) {
        WKChannel channel = TextUtils.isEmpty(uid) ? null : WKIM.getInstance().getChannelManager().getChannel(uid, WKChannelType.PERSONAL);
        if (channel != null && !TextUtils.isEmpty(channel.channelRemark)) return channel.channelRemark;
        if (channel != null && !TextUtils.isEmpty(channel.channelName)) return channel.channelName;
        if (!TextUtils.isEmpty(name)) return name;
        if (isMe(uid) && !TextUtils.isEmpty(WKConfig.getInstance().getUserName())) return WKConfig.getInstance().getUserName();
        return uid == null ? "" : uid;
    }

    /** A stored path as a loadable URL. */
    public static String showUrl(String path) {
        return WKApiConfig.getShowUrl(path);
    }

    /** A server timestamp (seconds) as "5 minutes ago", "Yesterday" and so on. */
    public static String formatTime(Context context, long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp * 1000, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
