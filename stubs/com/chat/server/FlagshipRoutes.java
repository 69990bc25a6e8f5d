// Stand-in chat API server: the flagship routes, on read receipts, message reactions and the settings of a
// chat, kept in memory. A personal chat is one conversation seen from both sides: its receipts and reactions
// are kept under the pair of users and answered with the caller's view of the channel. A chat's settings go
// into the shared channel store, so a channel refresh reports them. After a reaction changes, the IM server
// is made to push "syncMessageReaction" to the connected client (the IM stand-in's user) if it is in the chat.
package com.chat.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xinbida.wukongim.WKIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class FlagshipRoutes {
    private final ApiServer server;
    /** Reaction rows of each conversation in seq order; a taken-back reaction stays with is_deleted 1. */
    private final Map<String, List<JSONObject>> reactions = new HashMap<>();
    /** Who read each message. */
    private final Map<String, Set<String>> readers = new HashMap<>();
    /** Who read anything in each conversation: the members the server knows of. */
    private final Map<String, Set<String>> members = new HashMap<>();

    FlagshipRoutes(ApiServer server) {
        this.server = server;
        server.onReset(() -> {
            reactions.clear();
            readers.clear();
            members.clear();
        });
        server.route("POST", "message/readed", this::readed);
        server.route("GET", "messages/{messageID}/receipt", this::receipts);
        server.route("POST", "message/reaction", this::reaction);
        server.route("POST", "message/reaction/sync", this::sync);
        server.route("PUT", "channels/{channelID}/{channelType}/setting", call -> {
            int channelType = Integer.parseInt(call.path.get("channelType"));
            server.channels.channel(call.path.get("channelID"), channelType).putAll(call.json());
            return ApiServer.ok();
        });
    }

    /** The caller's conversation with the channel; a personal chat is the same for both users. */
    private static String conversation(String uid, String channelID, int channelType) {
        if (channelType != 1) return channelType + "/" + channelID;
        return uid.compareTo(channelID) < 0 ? "1/" + uid + "/" + channelID : "1/" + channelID + "/" + uid;
    }

    private static String required(JSONObject body, String key) {
        String value = body.getString(key);
        if (value == null || value.isEmpty()) throw new ApiServer.ApiError(400, key + " is required");
        return value;
    }

    private Object readed(ApiServer.Call call) {
        JSONObject body = call.json();
        String key = conversation(call.uid, required(body, "channel_id"), body.getIntValue("channel_type"));
        JSONArray ids = body.getJSONArray("message_ids");
        if (ids == null || ids.isEmpty()) throw new ApiServer.ApiError(400, "message_ids is required");
        for (Object id : ids) readers.computeIfAbsent(String.valueOf(id), k -> new LinkedHashSet<>()).add(call.uid);
        members.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(call.uid);
        return ApiServer.ok();
    }

    /**
     * readed=1: who read the message; readed=0: the chat's members who have not (the other user of a
     * personal chat, and who read anything else), the caller aside. Page page_index (from 1) of page_size.
     */
    private Object receipts(ApiServer.Call call) {
        String channelID = call.query.get("channel_id");
        int channelType = call.intQuery("channel_type", 0);
        Set<String> read = readers.getOrDefault(call.path.get("messageID"), Collections.emptySet());
        Set<String> uids = new LinkedHashSet<>();
        if (call.intQuery("readed", 0) == 1) {
            uids.addAll(read);
        } else {
            if (channelType == 1) uids.add(channelID);
            uids.addAll(members.getOrDefault(conversation(call.uid, channelID, channelType), Collections.emptySet()));
            uids.removeAll(read);
            uids.remove(call.uid);
        }
        int size = Math.max(1, call.intQuery("page_size", 20));
        List<String> all = new ArrayList<>(uids);
        int from = Math.min(all.size(), (Math.max(1, call.intQuery("page_index", 1)) - 1) * size);
        List<JSONObject> page = new ArrayList<>();
        for (String uid : all.subList(from, Math.min(all.size(), from + size))) {
            JSONObject member = new JSONObject();
            member.put("uid", uid);
            member.put("name", server.userNames.get(uid));
            page.add(member);
        }
        return page;
    }

    /** Toggles the caller's reaction with the emoji on the message; the change gets the chat's next seq. */
    private Object reaction(ApiServer.Call call) {
        JSONObject body = call.json();
        String messageID = required(body, "message_id");
        String channelID = required(body, "channel_id");
        String emoji = required(body, "emoji");
        int channelType = body.getIntValue("channel_type");
        List<JSONObject> rows = reactions.computeIfAbsent(conversation(call.uid, channelID, channelType), k -> new ArrayList<>());
        long seq = rows.isEmpty() ? 1 : rows.get(rows.size() - 1).getLongValue("seq") + 1;
        JSONObject row = null;
        for (JSONObject r : rows) {
            if (messageID.equals(r.getString("message_id")) && call.uid.equals(r.getString("uid")) && emoji.equals(r.getString("emoji"))) row = r;
        }
        if (row == null) {
            row = new JSONObject();
            row.put("message_id", messageID);
            row.put("uid", call.uid);
            row.put("emoji", emoji);
            row.put("is_deleted", 0);
        } else {
            rows.remove(row);
            row.put("is_deleted", 1 - row.getIntValue("is_deleted"));
        }
        row.put("name", server.userNames.get(call.uid));
        row.put("seq", seq);
        row.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        rows.add(row);
        pushSync(call.uid, channelID, channelType);
        return ApiServer.ok();
    }

    /** The chat's reaction changes after seq, oldest first, at most limit, in the caller's view of the chat. */
    private Object sync(ApiServer.Call call) {
        JSONObject body = call.json();
        String channelID = required(body, "channel_id");
        int channelType = body.getIntValue("channel_type");
        long seq = body.getLongValue("seq");
        int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 100;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : reactions.getOrDefault(conversation(call.uid, channelID, channelType), Collections.emptyList())) {
            if (row.getLongValue("seq") <= seq) continue;
            if (list.size() == limit) break;
            JSONObject item = new JSONObject();
            item.putAll(row);
            item.put("channel_id", channelID);
            item.put("channel_type", channelType);
            list.add(item);
        }
        return list;
    }

    /** The push the IM server sends the connected client, with the chat as that client sees it. */
    private void pushSync(String fromUID, String channelID, int channelType) {
        String client = WKIM.getInstance().getLoginUid();
        String viewID = channelID;
        if (channelType == 1 && client.equals(channelID)) {
            viewID = fromUID;
        } else if (channelType == 1 && !client.equals(fromUID)) {
            return;
        }
        org.json.JSONObject param = new org.json.JSONObject();
        try {
            param.put("channel_id", viewID);
            param.put("channel_type", channelType);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        WKIM.getInstance().getCMDManager().pushCmd("syncMessageReaction", param);
    }
}
