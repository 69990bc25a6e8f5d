// Stand-in chat API server: the label routes, on labels kept in memory per user.
// A label is answered with its member count and each member's name from the shared channel store.
package com.chat.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

class LabelRoutes {
    private final ApiServer server;
    private final List<JSONObject> labels = new ArrayList<>();
    private long nextId = 1;

    LabelRoutes(ApiServer server) {
        this.server = server;
        server.onReset(labels::clear);
        server.route("GET", "label", this::list);
        server.route("GET", "label/{id}", call -> answer(find(call)));
        server.route("POST", "label", this::add);
        server.route("PUT", "label/{id}", this::update);
        server.route("DELETE", "label/{id}", call -> {
            labels.remove(find(call));
            return ApiServer.ok();
        });
    }

    /** The caller's labels, oldest first. */
    private Object list(ApiServer.Call call) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject label : labels) {
            if (call.uid.equals(label.getString("uid"))) mine.add(answer(label));
        }
        return mine;
    }

    private Object add(ApiServer.Call call) {
        JSONObject label = new JSONObject();
        label.put("id", nextId++);
        label.put("uid", call.uid);
        fill(label, call.json());
        labels.add(label);
        JSONObject result = new JSONObject();
        result.put("id", label.getLongValue("id"));
        return result;
    }

    private Object update(ApiServer.Call call) {
        fill(find(call), call.json());
        return ApiServer.ok();
    }

    /** Takes the name (required) and the member uids, each once and none empty. */
    private static void fill(JSONObject label, JSONObject body) {
        String name = body.getString("name");
        if (name == null || name.trim().isEmpty()) throw new ApiServer.ApiError(400, "name is required");
        LinkedHashSet<String> uids = new LinkedHashSet<>();
        JSONArray given = body.getJSONArray("member_uids");
        if (given != null) {
            for (int i = 0; i < given.size(); i++) {
                String uid = given.getString(i);
                if (uid != null && !uid.isEmpty()) uids.add(uid);
            }
        }
        label.put("name", name.trim());
        label.put("member_uids", new ArrayList<>(uids));
    }

    private JSONObject find(ApiServer.Call call) {
        long id = Long.parseLong(call.path.get("id"));
        for (JSONObject label : labels) {
            if (label.getLongValue("id") == id && call.uid.equals(label.getString("uid"))) return label;
        }
        throw new ApiServer.ApiError(404, "label not found");
    }

    private JSONObject answer(JSONObject label) {
        JSONArray members = new JSONArray();
        for (Object uid : label.getJSONArray("member_uids")) {
            JSONObject member = new JSONObject();
            member.put("uid", uid);
            String name = server.channels.channel((String) uid, 1).getString("name");
            member.put("name", name == null ? "" : name);
            members.add(member);
        }
        JSONObject result = new JSONObject();
        result.put("id", label.getLongValue("id"));
        result.put("name", label.getString("name"));
        result.put("count", members.size());
        result.put("members", members);
        return result;
    }
}
