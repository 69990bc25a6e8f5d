// Stand-in chat API server: the favorites routes, on favorites kept in memory per user.
package com.chat.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class FavoriteRoutes {
    private final List<JSONObject> favorites = new ArrayList<>();
    private long nextId = 1;

    FavoriteRoutes(ApiServer server) {
        server.onReset(favorites::clear);
        server.route("GET", "favorite/my", this::list);
        server.route("POST", "favorites", this::add);
        server.route("DELETE", "favorites/{id}", this::delete);
    }

    /** The caller's favorites, newest first, one page of page_size from page_index 1. */
    private Object list(ApiServer.Call call) {
        int page = Math.max(1, call.intQuery("page_index", 1));
        int size = Math.max(1, call.intQuery("page_size", 20));
        List<JSONObject> mine = new ArrayList<>();
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (call.uid.equals(favorites.get(i).getString("uid"))) mine.add(favorites.get(i));
        }
        int from = Math.min((page - 1) * size, mine.size());
        return mine.subList(from, Math.min(from + size, mine.size()));
    }

    /** Stores a favorite once per unique key and user. */
    private Object add(ApiServer.Call call) {
        JSONObject body = call.json();
        String key = body.getString("unique_key");
        if (key == null || key.isEmpty()) throw new ApiServer.ApiError(400, "unique_key is required");
        for (JSONObject favorite : favorites) {
            if (call.uid.equals(favorite.getString("uid")) && key.equals(favorite.getString("unique_key"))) {
                return ApiServer.ok();
            }
        }
        JSONObject favorite = new JSONObject();
        favorite.put("id", nextId++);
        favorite.put("uid", call.uid);
        favorite.put("type", body.getIntValue("type"));
        favorite.put("unique_key", key);
        favorite.put("author_uid", body.getString("author_uid"));
        favorite.put("author_name", body.getString("author_name"));
        favorite.put("payload", body.getJSONObject("payload"));
        favorite.put("created_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        favorites.add(favorite);
        return ApiServer.ok();
    }

    private Object delete(ApiServer.Call call) {
        long id = Long.parseLong(call.path.get("id"));
        boolean removed = favorites.removeIf(f -> f.getLongValue("id") == id && call.uid.equals(f.getString("uid")));
        if (!removed) throw new ApiServer.ApiError(404, "favorite not found");
        return ApiServer.ok();
    }
}
