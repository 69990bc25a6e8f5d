// Stand-in for the IM SDK's channel manager: channels cached in memory, keyed by id and type; channel info
// is fetched through the fetcher the app sets at start, then stored and announced to the refresh listeners.
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelManager {
    private final Map<String, WKChannel> channels = new ConcurrentHashMap<>();
    private final Map<String, IRefreshChannel> refreshListeners = new LinkedHashMap<>();
    private IChannelFetcher fetcher;

    /** Fetches a channel's info from the app's server and hands it back, or null when it fails. */
    public interface IChannelFetcher {
        void fetch(String channelID, byte channelType, IChannelBack back);
    }

    public interface IChannelBack {
        void onResult(WKChannel channel);
    }

    public interface IRefreshChannel {
        void onRefreshChannel(WKChannel channel, boolean isEnd);
    }

    private static String key(String channelID, byte channelType) {
        return channelType + "/" + channelID;
    }

    public void setChannelFetcher(IChannelFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public WKChannel getChannel(String channelID, byte channelType) {
        return channelID == null ? null : channels.get(key(channelID, channelType));
    }

    public void saveOrUpdateChannel(WKChannel channel) {
        if (channel == null || channel.channelID == null) return;
        channels.put(key(channel.channelID, channel.channelType), channel);
    }

    /** Fetches the channel from the server, stores it and tells the refresh listeners. */
    public void fetchChannelInfo(String channelID, byte channelType) {
        if (fetcher == null) return;
        fetcher.fetch(channelID, channelType, channel -> {
            if (channel == null) return;
            saveOrUpdateChannel(channel);
            for (IRefreshChannel listener : new ArrayList<>(refreshListeners.values())) {
                listener.onRefreshChannel(channel, true);
            }
        });
    }

    public void updateAvatarCacheKey(String channelID, byte channelType, String avatarCacheKey) {
        WKChannel channel = getChannel(channelID, channelType);
        if (channel == null) channel = new WKChannel(channelID, channelType);
        channel.avatarCacheKey = avatarCacheKey;
        saveOrUpdateChannel(channel);
    }

    public void addOnRefreshChannelInfo(String key, IRefreshChannel listener) {
        refreshListeners.put(key, listener);
    }

    public void removeRefreshChannelInfo(String key) {
        refreshListeners.remove(key);
    }
}
