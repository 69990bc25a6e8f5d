// Stand-in chat API server: the info of every channel (person, group, hotline session) that other routes create.
package com.chat.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChannelRoutes {
    private final Map<String, JSONObject> channels = new HashMap<>();

    ChannelRoutes(ApiServer server) {
        server.onReset(channels::clear);
        server.route("GET", "channels/{channelID}/{channelType}", call -> {
            JSONObject channel = channels.get(call.path.get("channelType") + "/" + call.path.get("channelID"));
            if (channel == null) throw new ApiServer.ApiError(404, "channel not found");
            return channel;
        });
    }

    /** The stored channel, created with its id and type on first use, for routes to fill. */
    public synchronized JSONObject channel(String channelID, int channelType) {
        return channels.computeIfAbsent(channelType + "/" + channelID, k -> {
            JSONObject channel = new JSONObject();
            channel.put("channel_id", channelID);
            channel.put("channel_type", channelType);
            return channel;
        });
    }
}
