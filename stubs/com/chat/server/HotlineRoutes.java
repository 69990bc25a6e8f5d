// Stand-in chat API server: the hotline (customer service) routes, on agents and sessions kept in memory.
// Agents are added the way an admin console would, with POST hotline/agents {uid, name, max_sessions}.
// A visitor's entry gives their open session, or opens one with the online agent who has the fewest
// open sessions; each session's channel (type 3) goes into the shared channel store.
package com.chat.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HotlineRoutes {
    private static final List<String> STATUSES = Arrays.asList("online", "paused", "offline");
    private final ApiServer server;
    private final Map<String, JSONObject> agents = new LinkedHashMap<>();
    private final List<JSONObject> sessions = new ArrayList<>();
    private long nextId = 1;

    HotlineRoutes(ApiServer server) {
        this.server = server;
        server.onReset(() -> {
            agents.clear();
            sessions.clear();
        });
        server.route("POST", "hotline/agents", this::addAgent);
        server.route("GET", "hotline/agents", this::agents);
        server.route("GET", "hotline/entry", this::entry);
        server.route("GET", "hotline/agent/me", this::me);
        server.route("PUT", "hotline/agent/status", this::status);
        server.route("GET", "hotline/agent/sessions", this::sessions);
        server.route("POST", "hotline/sessions/{id}/solve", this::solve);
        server.route("POST", "hotline/sessions/{id}/transfer", this::transfer);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private int openSessions(String agentUid) {
        int count = 0;
        for (JSONObject s : sessions) {
            if (agentUid.equals(s.getString("agent_uid")) && "open".equals(s.getString("status"))) count++;
        }
        return count;
    }

    /** The agent with its current count of open sessions. */
    private JSONObject withCount(JSONObject agent) {
        agent.put("open_sessions", openSessions(agent.getString("uid")));
        return agent;
    }

    private JSONObject callerAgent(ApiServer.Call call) {
        JSONObject agent = agents.get(call.uid);
        if (agent == null) throw new ApiServer.ApiError(403, "Not a customer service agent");
        return agent;
    }

    /** A session the caller serves. */
    private JSONObject ownSession(ApiServer.Call call) {
        long id = Long.parseLong(call.path.get("id"));
        for (JSONObject s : sessions) {
            if (s.getLongValue("id") != id) continue;
            if (!call.uid.equals(s.getString("agent_uid"))) throw new ApiServer.ApiError(403, "Not your session");
            return s;
        }
        throw new ApiServer.ApiError(404, "Session not found");
    }

    /** Adds an agent, online, or updates the name and session limit of one. */
    private Object addAgent(ApiServer.Call call) {
        JSONObject body = call.json();
        String uid = body.getString("uid");
        if (uid == null || uid.isEmpty()) throw new ApiServer.ApiError(400, "uid is required");
        JSONObject agent = agents.computeIfAbsent(uid, k -> {
            JSONObject a = new JSONObject();
            a.put("uid", uid);
            a.put("status", "online");
            a.put("created_at", now());
            return a;
        });
        String name = body.getString("name");
        agent.put("name", name == null || name.isEmpty() ? server.userNames.getOrDefault(uid, uid) : name);
        agent.put("max_sessions", body.getIntValue("max_sessions") > 0 ? body.getIntValue("max_sessions") : 10);
        return ApiServer.ok();
    }

    private Object agents(ApiServer.Call call) {
        callerAgent(call);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject agent : agents.values()) list.add(withCount(agent));
        return list;
    }

    /** The caller's open session; else a new one with a free online agent; else no session ({}). */
    private Object entry(ApiServer.Call call) {
        for (JSONObject s : sessions) {
            if (call.uid.equals(s.getString("visitor_uid")) && "open".equals(s.getString("status"))) return s;
        }
        JSONObject agent = null;
        for (JSONObject a : agents.values()) {
            int open = openSessions(a.getString("uid"));
            if (a.getString("uid").equals(call.uid) || !"online".equals(a.getString("status"))
                    || open >= a.getIntValue("max_sessions")) continue;
            if (agent == null || open < openSessions(agent.getString("uid"))) agent = a;
        }
        if (agent == null) return new JSONObject();
        long id = nextId++;
        JSONObject s = new JSONObject();
        s.put("id", id);
        s.put("channel_id", "hotline_" + id);
        s.put("channel_type", 3);
        s.put("visitor_uid", call.uid);
        s.put("visitor_name", server.userNames.get(call.uid));
        s.put("visitor_avatar", "users/" + call.uid + "/avatar");
        s.put("status", "open");
        s.put("agent_uid", agent.getString("uid"));
        s.put("agent_name", agent.getString("name"));
        s.put("created_at", now());
        s.put("updated_at", now());
        s.put("solved_at", 0);
        sessions.add(s);
        server.channels.channel("hotline_" + id, 3).put("name", agent.getString("name"));
        return s;
    }

    private Object me(ApiServer.Call call) {
        JSONObject agent = agents.get(call.uid);
        JSONObject me = new JSONObject();
        me.put("is_agent", agent != null);
        if (agent != null) me.put("agent", withCount(agent));
        return me;
    }

    private Object status(ApiServer.Call call) {
        JSONObject agent = callerAgent(call);
        String status = call.json().getString("status");
        if (!STATUSES.contains(status)) throw new ApiServer.ApiError(400, "Unknown status");
        agent.put("status", status);
        return ApiServer.ok();
    }

    /** The sessions the caller serves, of the given status (all when none), last updated first. */
    private Object sessions(ApiServer.Call call) {
        String status = call.query.get("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : sessions) {
            if (call.uid.equals(s.getString("agent_uid")) && (status == null || status.isEmpty() || status.equals(s.getString("status")))) {
                list.add(s);
            }
        }
        Collections.reverse(list);
        list.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("updated_at")).reversed());
        return list;
    }

    private Object solve(ApiServer.Call call) {
        JSONObject s = ownSession(call);
        if (!"open".equals(s.getString("status"))) throw new ApiServer.ApiError(400, "Session already solved");
        s.put("status", "solved");
        s.put("solved_at", now());
        s.put("updated_at", now());
        return ApiServer.ok();
    }

    /** Hands the session to another agent, who then appears as the channel's name. */
    private Object transfer(ApiServer.Call call) {
        JSONObject s = ownSession(call);
        JSONObject to = agents.get(call.json().getString("to_uid"));
        if (to == null) throw new ApiServer.ApiError(400, "Agent not found");
        if (to.getString("uid").equals(s.getString("agent_uid"))) throw new ApiServer.ApiError(400, "Session is already with this agent");
        s.put("agent_uid", to.getString("uid"));
        s.put("agent_name", to.getString("name"));
        s.put("updated_at", now());
        server.channels.channel(s.getString("channel_id"), 3).put("name", to.getString("name"));
        return ApiServer.ok();
    }
}
