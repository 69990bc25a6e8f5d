/*
 * Static helpers that turn label members into display text, IM channel objects and uid lists; each
 * looks members up in the IM channel cache as personal channels and falls back to the member's
 * stored fields.
 */
package com.chat.label;

import android.text.TextUtils;

import com.chat.label.entity.LabelMemberEntity;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

public class LabelUtils {
    private LabelUtils() {
    }

    /**
     * Picks the first non-empty value of channel remark, channel name, fallback, then uid; a null
     * uid with an empty fallback yields an empty string, never null.
     */
    public static String getDisplayName(String uid, String fallback) {
        if (!TextUtils.isEmpty(uid)) {
            WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, WKChannelType.PERSONAL);
            if (channel != null) {
                if (!TextUtils.isEmpty(channel.channelRemark)) return channel.channelRemark;
                if (!TextUtils.isEmpty(channel.channelName)) return channel.channelName;
            }
        }
        if (!TextUtils.isEmpty(fallback)) return fallback;
        return uid == null ? "" : uid;
    }

    public static String joinMemberNames(List<LabelMemberEntity> members) {
        if (members == null || members.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (LabelMemberEntity m : members) {
            if (sb.length() > 0) sb.append("、");
            sb.append(getDisplayName(m.uid, m.name));
            // Checked after each append, so joining stops once the text passes 120 characters but
            // the last name is kept whole; the result can exceed 120.
            if (sb.length() > 120) break;
        }
        return sb.toString();
    }

    public static List<WKChannel> toChannels(List<LabelMemberEntity> members) {
        List<WKChannel> list = new ArrayList<>();
        if (members == null) return list;
        for (LabelMemberEntity m : members) {
            if (TextUtils.isEmpty(m.uid)) continue;
            WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(m.uid, WKChannelType.PERSONAL);
            if (channel == null) {
                // Members not in the cache still appear, as a bare channel named from the member
                // record.
                channel = new WKChannel(m.uid, WKChannelType.PERSONAL);
                channel.channelName = m.name;
            }
            list.add(channel);
        }
        return list;
    }

    public static ArrayList<String> toUIDs(List<WKChannel> channels) {
        ArrayList<String> uids = new ArrayList<>();
        if (channels == null) return uids;
        for (WKChannel channel : channels) {
            // Skips null channels and empty ids, and keeps first-seen order while dropping
            // duplicates; contains makes this quadratic in the list size.
            if (channel != null && !TextUtils.isEmpty(channel.channelID) && !uids.contains(channel.channelID)) {
                uids.add(channel.channelID);
            }
        }
        return uids;
    }
}
