// Stand-in chat API server: the security routes, on each user's settings, logged-in devices, blacklist
// and own chat settings, kept in memory.
package com.chat.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SecurityRoutes {
    private final ApiServer server;
    private final Map<String, JSONObject> settings = new HashMap<>();
    private final List<JSONObject> devices = new ArrayList<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private long nextDeviceID = 1;

    SecurityRoutes(ApiServer server) {
        this.server = server;
        server.onReset(() -> {
            settings.clear();
            devices.clear();
            blacklists.clear();
        });
        server.route("PUT", "user/my/setting", call -> {
            setting(call.uid).putAll(call.json());
            return ApiServer.ok();
        });
        server.route("GET", "user/devices", call -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject device : devices) if (call.uid.equals(device.getString("uid"))) mine.add(device);
            return mine;
        });
        server.route("DELETE", "user/devices/{deviceID}", call -> {
            String deviceID = call.path.get("deviceID");
            if (!devices.removeIf(d -> call.uid.equals(d.getString("uid")) && deviceID.equals(d.getString("device_id")))) {
                throw new ApiServer.ApiError(404, "device not found");
            }
            return ApiServer.ok();
        });
        server.route("GET", "user/blacklists", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (String uid : blacklists.getOrDefault(call.uid, new LinkedHashSet<>())) {
                JSONObject entry = new JSONObject();
                entry.put("uid", uid);
                entry.put("name", server.userNames.get(uid));
                list.add(entry);
            }
            return list;
        });
        server.route("DELETE", "user/blacklist/{uid}", call -> {
            if (!blacklists.getOrDefault(call.uid, new LinkedHashSet<>()).remove(call.path.get("uid"))) {
                throw new ApiServer.ApiError(404, "not in the blacklist");
            }
            return ApiServer.ok();
        });
        server.route("POST", "user/chatpwd", call -> {
            JSONObject body = call.json();
            if (isEmpty(body.getString("chat_pwd")) || isEmpty(body.getString("login_pwd"))) {
                throw new ApiServer.ApiError(400, "chat_pwd and login_pwd are required");
            }
            setting(call.uid).put("chat_pwd", body.getString("chat_pwd"));
            return ApiServer.ok();
        });
        server.route("POST", "user/lockscreenpwd", call -> {
            String pwd = call.json().getString("lock_screen_pwd");
            if (isEmpty(pwd)) throw new ApiServer.ApiError(400, "lock_screen_pwd is required");
            setting(call.uid).put("lock_screen_pwd", pwd);
            return ApiServer.ok();
        });
        server.route("DELETE", "user/lockscreenpwd", call -> {
            setting(call.uid).put("lock_screen_pwd", "");
            return ApiServer.ok();
        });
        server.route("PUT", "user/lock_after_minute", call -> {
            setting(call.uid).put("lock_after_minute", call.json().getIntValue("lock_after_minute"));
            return ApiServer.ok();
        });
        server.route("PUT", "user/channels/{channelType}/{channelID}/setting", call -> {
            int channelType = Integer.parseInt(call.path.get("channelType"));
            channelSetting(call.uid, channelType, call.path.get("channelID")).putAll(call.json());
            return ApiServer.ok();
        });
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The user's own settings. */
    public synchronized JSONObject setting(String uid) {
        return settings.computeIfAbsent(uid, k -> new JSONObject());
    }

    /** The user's own settings of a chat. */
    public synchronized JSONObject channelSetting(String uid, int channelType, String channelID) {
        return setting(uid + "/" + channelType + "/" + channelID);
    }

    /** Records a login of the user on a device. */
    public synchronized void device(String uid, String deviceID, String name, String model, String lastLogin) {
        JSONObject device = new JSONObject();
        device.put("id", nextDeviceID++);
        device.put("uid", uid);
        device.put("device_id", deviceID);
        device.put("device_name", name);
        device.put("device_model", model);
        device.put("last_login", lastLogin);
        devices.add(device);
    }

    /** The user blacklists another. */
    public synchronized void blacklist(String uid, String blockedUID) {
        blacklists.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(blockedUID);
    }
}
