// Stand-in for the IM SDK's channel member manager: the members of each channel cached in memory; a sync
// fetches them through the fetcher the app sets at start, stores them and announces each to the refresh listeners.
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelMembersManager {
    private final Map<String, List<WKChannelMember>> members = new ConcurrentHashMap<>();
    private final Map<String, IRefreshChannelMember> refreshListeners = new LinkedHashMap<>();
    private IMembersFetcher fetcher;

    /** Fetches all members of a channel from the app's server and hands them back, or null when it fails. */
    public interface IMembersFetcher {
        void fetch(String channelID, byte channelType, IMembersBack back);
    }

    public interface IMembersBack {
        void onResult(List<WKChannelMember> members);
    }

    public interface IRefreshChannelMember {
        /** isEnd: the last member of a refreshed batch. */
        void onRefresh(WKChannelMember member, boolean isEnd);
    }

    private static String key(String channelID, byte channelType) {
        return channelType + "/" + channelID;
    }

    public void setMembersFetcher(IMembersFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public WKChannelMember getMember(String channelID, byte channelType, String memberUID) {
        for (WKChannelMember member : getMembers(channelID, channelType)) {
            if (member.memberUID != null && member.memberUID.equals(memberUID)) return member;
        }
        return null;
    }

    public List<WKChannelMember> getMembers(String channelID, byte channelType) {
        List<WKChannelMember> list = channelID == null ? null : members.get(key(channelID, channelType));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Syncs the channel's members from the server: stores them, then tells the refresh listeners of each. */
    public void setOnSyncChannelMembers(String channelID, byte channelType) {
        if (fetcher == null) return;
        fetcher.fetch(channelID, channelType, list -> {
            if (list == null) return;
            members.put(key(channelID, channelType), new ArrayList<>(list));
            List<IRefreshChannelMember> listeners = new ArrayList<>(refreshListeners.values());
            for (int i = 0; i < list.size(); i++) {
                for (IRefreshChannelMember listener : listeners) listener.onRefresh(list.get(i), i == list.size() - 1);
            }
        });
    }

    public void addOnRefreshChannelMemberInfo(String key, IRefreshChannelMember listener) {
        refreshListeners.put(key, listener);
    }

    public void removeRefreshChannelMemberInfo(String key) {
        refreshListeners.remove(key);
    }
}
