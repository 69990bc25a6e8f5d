// Stand-in for the IM SDK's channel manager: channels cached in memory, keyed by id and type.
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelManager {
    private final Map<String, WKChannel> channels = new ConcurrentHashMap<>();

    private static String key(String channelID, byte channelType) {
        return channelType + "/" + channelID;
    }

    public WKChannel getChannel(String channelID, byte channelType) {
        return channelID == null ? null : channels.get(key(channelID, channelType));
    }

    public void saveOrUpdateChannel(WKChannel channel) {
        if (channel == null || channel.channelID == null) return;
        channels.put(key(channel.channelID, channel.channelType), channel);
    }
}
