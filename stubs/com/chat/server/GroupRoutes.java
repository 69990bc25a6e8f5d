// Stand-in chat API server: groups, their members, managers, mutes, blacklist, settings, avatar and
// invitations, kept in memory. Each group's info lives in the shared channel store (type 2).
package com.chat.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class GroupRoutes {
    /** The mute durations a manager may choose: the key is the length in seconds. */
    private static final int[] FORBIDDEN_KEYS = {60, 600, 3600, 86400, 604800, 2592000};
    private static final String[] FORBIDDEN_TEXTS = {"1 minute", "10 minutes", "1 hour", "1 day", "7 days", "30 days"};
    private final ApiServer server;
    /** Member rows by group number, in joining order, as the member sync sends them. */
    private final Map<String, Map<String, JSONObject>> groups = new HashMap<>();
    private final Map<String, JSONObject> invites = new HashMap<>();
    /** Confirmation codes: the code, its invite_no and the uid it was issued to. */
    private final Map<String, String[]> authCodes = new HashMap<>();
    /** Not reset, so a group made after a reset never takes the number of one the app still caches. */
    private long nextNo = 1;

    GroupRoutes(ApiServer server) {
        this.server = server;
        server.onReset(() -> {
            groups.clear();
            invites.clear();
            authCodes.clear();
        });
        server.route("POST", "group/create", this::create);
        server.route("GET", "groups/{groupNo}/members", call -> {
            me(call);
            return new ArrayList<>(members(call).values());
        });
        server.route("GET", "group/forbidden_times", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < FORBIDDEN_KEYS.length; i++) {
                JSONObject time = new JSONObject();
                time.put("key", FORBIDDEN_KEYS[i]);
                time.put("text", FORBIDDEN_TEXTS[i]);
                list.add(time);
            }
            return list;
        });
        server.route("POST", "groups/{groupNo}/managers", call -> managers(call, 0, 2));
        server.route("DELETE", "groups/{groupNo}/managers", call -> managers(call, 2, 0));
        server.route("POST", "groups/{groupNo}/forbidden/{on}", call -> {
            manager(call);
            channel(call).put("forbidden", Integer.parseInt(call.path.get("on")) == 1 ? 1 : 0);
            return ApiServer.ok();
        });
        server.route("POST", "groups/{groupNo}/forbidden_with_member", this::forbidMember);
        server.route("PUT", "groups/{groupNo}/setting", this::setting);
        server.route("POST", "groups/{groupNo}/transfer/{toUID}", this::transfer);
        server.route("POST", "groups/{groupNo}/blacklist/{action}", this::blacklist);
        server.route("GET", "groups/{groupNo}/blacklist", call -> {
            me(call);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject member : members(call).values()) {
                if (member.getIntValue("status") == 2) list.add(member);
            }
            return list;
        });
        server.route("POST", "groups/{groupNo}/avatar", call -> {
            manager(call);
            String path = "groups/" + call.path.get("groupNo") + "/avatar";
            server.files.put(path, call.file());
            channel(call).put("avatar_cache_key", UUID.randomUUID().toString());
            JSONObject json = new JSONObject();
            json.put("path", path);
            return json;
        });
        server.route("POST", "groups/{groupNo}/member/invite", this::invite);
        server.route("GET", "group/invites/{inviteNo}", call -> {
            JSONObject invite = invite(call.path.get("inviteNo"));
            call.path.put("groupNo", invite.getString("group_no"));
            me(call);
            return invite;
        });
        server.route("GET", "groups/{groupNo}/member/h5confirm", this::confirmAuth);
        server.route("POST", "group/invite/sure", this::inviteSure);
    }

    /** Makes a group of the caller (its owner) and the given members. */
    private Object create(ApiServer.Call call) {
        JSONObject body = call.json();
        String groupNo = "g" + nextNo++;
        Map<String, JSONObject> members = new LinkedHashMap<>();
        members.put(call.uid, row(groupNo, call.uid, 1));
        JSONArray uids = body.getJSONArray("members");
        for (int i = 0; uids != null && i < uids.size(); i++) {
            members.putIfAbsent(uids.getString(i), row(groupNo, user(uids.getString(i)), 0));
        }
        groups.put(groupNo, members);
        JSONObject channel = server.channels.channel(groupNo, 2);
        channel.put("name", body.getString("name"));
        channel.put("forbidden", 0);
        channel.put("invite", 0);
        channel.put("extra", new JSONObject());
        JSONObject json = new JSONObject();
        json.put("group_no", groupNo);
        json.put("name", body.getString("name"));
        return json;
    }

    private String user(String uid) {
        if (!server.userNames.containsKey(uid)) throw new ApiServer.ApiError(400, "unknown user " + uid);
        return uid;
    }

    private JSONObject row(String groupNo, String uid, int role) {
        JSONObject member = new JSONObject();
        member.put("uid", uid);
        member.put("name", server.userNames.get(uid));
        member.put("remark", "");
        member.put("group_no", groupNo);
        member.put("role", role);
        member.put("status", 1);
        member.put("forbidden_expir_time", 0L);
        return member;
    }

    private Map<String, JSONObject> members(ApiServer.Call call) {
        Map<String, JSONObject> members = groups.get(call.path.get("groupNo"));
        if (members == null) throw new ApiServer.ApiError(404, "group not found");
        return members;
    }

    private JSONObject channel(ApiServer.Call call) {
        return server.channels.channel(call.path.get("groupNo"), 2);
    }

    /** The caller's row; blacklisted users and others are refused. */
    private JSONObject me(ApiServer.Call call) {
        JSONObject me = members(call).get(call.uid);
        if (me == null || me.getIntValue("status") != 1) throw new ApiServer.ApiError(403, "not a member of the group");
        return me;
    }

    private JSONObject manager(ApiServer.Call call) {
        JSONObject me = me(call);
        if (me.getIntValue("role") != 1 && me.getIntValue("role") != 2) throw new ApiServer.ApiError(403, "only the owner and managers may do this");
        return me;
    }

    private JSONObject owner(ApiServer.Call call) {
        JSONObject me = me(call);
        if (me.getIntValue("role") != 1) throw new ApiServer.ApiError(403, "only the owner may do this");
        return me;
    }

    /** A member in the group and not blacklisted. */
    private JSONObject target(ApiServer.Call call, String uid) {
        JSONObject member = members(call).get(uid);
        if (member == null || member.getIntValue("status") != 1) throw new ApiServer.ApiError(400, uid + " is not a member of the group");
        return member;
    }

    /** The owner acts on anyone else, a manager on ordinary members only; nobody on the owner. */
    private JSONObject operable(ApiServer.Call call, JSONObject me, String uid) {
        JSONObject target = target(call, uid);
        int role = target.getIntValue("role");
        if (uid.equals(call.uid) || role == 1 || (me.getIntValue("role") == 2 && role != 0)) {
            throw new ApiServer.ApiError(403, "no permission over " + uid);
        }
        return target;
    }

    /** The owner turns ordinary members into managers (0 to 2) or back (2 to 0). */
    private Object managers(ApiServer.Call call, int from, int to) {
        owner(call);
        List<String> uids = JSON.parseArray(call.body, String.class);
        for (String uid : uids) {
            if (target(call, uid).getIntValue("role") != from) throw new ApiServer.ApiError(400, uid + " has another role");
        }
        for (String uid : uids) target(call, uid).put("role", to);
        return ApiServer.ok();
    }

    private Object forbidMember(ApiServer.Call call) {
        JSONObject body = call.json();
        JSONObject target = operable(call, manager(call), body.getString("member_uid"));
        long until = 0;
        if (body.getIntValue("action") == 1) {
            int key = body.getIntValue("key");
            for (int seconds : FORBIDDEN_KEYS) {
                if (seconds == key) until = System.currentTimeMillis() / 1000 + seconds;
            }
            if (until == 0) throw new ApiServer.ApiError(400, "unknown mute time");
        }
        target.put("forbidden_expir_time", until);
        return ApiServer.ok();
    }

    /** "invite" is a field of the group's info, "forbidden_add_friend" one of its extras. */
    private Object setting(ApiServer.Call call) {
        manager(call);
        JSONObject channel = channel(call);
        for (Map.Entry<String, Object> entry : call.json().entrySet()) {
            int value = Integer.parseInt(String.valueOf(entry.getValue())) == 1 ? 1 : 0;
            if (entry.getKey().equals("invite")) channel.put("invite", value);
            else if (entry.getKey().equals("forbidden_add_friend")) channel.getJSONObject("extra").put("forbidden_add_friend", value);
            else throw new ApiServer.ApiError(400, "unknown setting " + entry.getKey());
        }
        return ApiServer.ok();
    }

    private Object transfer(ApiServer.Call call) {
        JSONObject me = owner(call);
        String toUID = call.path.get("toUID");
        if (toUID.equals(call.uid)) throw new ApiServer.ApiError(400, "already the owner");
        target(call, toUID).put("role", 1);
        me.put("role", 0);
        return ApiServer.ok();
    }

    /** add: blacklisted members stay listed but are out of the group; remove: their row goes. */
    private Object blacklist(ApiServer.Call call) {
        JSONObject me = manager(call);
        JSONArray uids = call.json().getJSONArray("uids");
        if (uids == null || uids.isEmpty()) throw new ApiServer.ApiError(400, "uids are required");
        boolean add = call.path.get("action").equals("add");
        if (!add && !call.path.get("action").equals("remove")) throw new ApiServer.ApiError(404, "not found");
        for (int i = 0; i < uids.size(); i++) {
            JSONObject member = members(call).get(uids.getString(i));
            if (add) operable(call, me, uids.getString(i));
            else if (member == null || member.getIntValue("status") != 2) throw new ApiServer.ApiError(400, uids.getString(i) + " is not on the blacklist");
        }
        for (int i = 0; i < uids.size(); i++) {
            if (!add) {
                members(call).remove(uids.getString(i));
                continue;
            }
            JSONObject member = members(call).get(uids.getString(i));
            member.put("status", 2);
            member.put("role", 0);
        }
        return ApiServer.ok();
    }

    /** A member asks for users to join; the invitation waits for a manager's confirmation. */
    private Object invite(ApiServer.Call call) {
        JSONObject me = me(call);
        JSONObject body = call.json();
        JSONArray uids = body.getJSONArray("uids");
        if (uids == null || uids.isEmpty()) throw new ApiServer.ApiError(400, "uids are required");
        JSONArray items = new JSONArray();
        for (int i = 0; i < uids.size(); i++) {
            if (members(call).containsKey(user(uids.getString(i)))) throw new ApiServer.ApiError(400, uids.getString(i) + " is already in the group");
            JSONObject item = new JSONObject();
            item.put("uid", uids.getString(i));
            item.put("name", server.userNames.get(uids.getString(i)));
            items.add(item);
        }
        JSONObject invite = new JSONObject();
        invite.put("invite_no", "inv" + nextNo++);
        invite.put("group_no", call.path.get("groupNo"));
        invite.put("inviter", call.uid);
        invite.put("inviter_name", me.getString("name"));
        invite.put("remark", body.getString("remark"));
        invite.put("items", items);
        invite.put("status", 0);
        invites.put(invite.getString("invite_no"), invite);
        JSONObject json = new JSONObject();
        json.put("invite_no", invite.getString("invite_no"));
        return json;
    }

    private JSONObject invite(String inviteNo) {
        JSONObject invite = invites.get(inviteNo);
        if (invite == null) throw new ApiServer.ApiError(404, "invitation not found");
        return invite;
    }

    /** Gives an owner or manager a one-time code that confirms a waiting invitation. */
    private Object confirmAuth(ApiServer.Call call) {
        manager(call);
        JSONObject invite = invite(call.query.get("invite_no"));
        if (!invite.getString("group_no").equals(call.path.get("groupNo")) || invite.getIntValue("status") != 0) {
            throw new ApiServer.ApiError(400, "the invitation is not waiting in this group");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, new String[]{invite.getString("invite_no"), call.uid});
        JSONObject json = new JSONObject();
        json.put("invite_no", invite.getString("invite_no"));
        json.put("auth_code", code);
        return json;
    }

    /** The invited users join as ordinary members. */
    private Object inviteSure(ApiServer.Call call) {
        String[] auth = authCodes.get(call.query.get("auth_code"));
        if (auth == null || !auth[1].equals(call.uid)) throw new ApiServer.ApiError(400, "invalid auth code");
        authCodes.remove(call.query.get("auth_code"));
        JSONObject invite = invite(auth[0]);
        call.path.put("groupNo", invite.getString("group_no"));
        manager(call);
        JSONArray items = invite.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            String uid = items.getJSONObject(i).getString("uid");
            members(call).putIfAbsent(uid, row(invite.getString("group_no"), uid, 0));
        }
        invite.put("status", 1);
        return ApiServer.ok();
    }
}
