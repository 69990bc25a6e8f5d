// Stand-in chat API server: the sticker routes, on sticker sets and users' stickers kept in memory.
// Store sets are added the way an admin console would, with POST sticker/store
// {category, title, cover, desc, list: [{path, width, height, format, title}]}.
// Each user has their custom stickers (newest first) and the store sets they added, in their order.
package com.chat.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StickerRoutes {
    private final ApiServer server;
    private final Map<String, JSONObject> store = new LinkedHashMap<>();
    private final Map<String, List<String>> userCategories = new HashMap<>();
    private final Map<String, List<JSONObject>> customStickers = new HashMap<>();
    private long nextUpload = 1;

    StickerRoutes(ApiServer server) {
        this.server = server;
        server.onReset(() -> {
            store.clear();
            userCategories.clear();
            customStickers.clear();
        });
        server.route("POST", "sticker/store", this::addToStore);
        server.route("GET", "sticker/store", this::storePage);
        server.route("GET", "sticker/store/{category}", call -> category(call.uid, storeCategory(call.path.get("category")), true));
        server.route("GET", "sticker/user/category", this::userCategories);
        server.route("POST", "sticker/user/category/{category}", this::addCategory);
        server.route("DELETE", "sticker/user/category/{category}", this::removeCategory);
        server.route("PUT", "sticker/user/category/reorder", this::reorder);
        server.route("GET", "sticker/user/custom", call -> custom(call.uid));
        server.route("POST", "sticker/user/custom", this::addCustom);
        server.route("POST", "sticker/user/custom/delete", this::deleteCustom);
        server.route("PUT", "sticker/user/custom/front", this::moveFront);
        server.route("GET", "sticker/user/custom/upload", this::uploadUrl);
    }

    private List<String> categories(String uid) {
        return userCategories.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private List<JSONObject> custom(String uid) {
        return customStickers.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private JSONObject storeCategory(String category) {
        JSONObject entity = store.get(category);
        if (entity == null) throw new ApiServer.ApiError(404, "Sticker set not found");
        return entity;
    }

    /** A copy of the set with added for the user; with its stickers, each naming its set, or without. */
    private JSONObject category(String uid, JSONObject entity, boolean withList) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(entity));
        String category = entity.getString("category");
        copy.put("added", categories(uid).contains(category) ? 1 : 0);
        if (!withList) {
            copy.remove("list");
            return copy;
        }
        JSONArray list = new JSONArray();
        for (Object sticker : entity.getJSONArray("list")) {
            JSONObject item = new JSONObject(new LinkedHashMap<>((JSONObject) sticker));
            item.put("category", category);
            list.add(item);
        }
        copy.put("list", list);
        return copy;
    }

    private Object addToStore(ApiServer.Call call) {
        JSONObject body = call.json();
        String category = body.getString("category");
        if (category == null || category.isEmpty()) throw new ApiServer.ApiError(400, "category is required");
        if (body.getJSONArray("list") == null) body.put("list", new JSONArray());
        store.put(category, body);
        return ApiServer.ok();
    }

    /** One page of the store, page_size sets from page_index 1, without their stickers. */
    private Object storePage(ApiServer.Call call) {
        int page = Math.max(1, call.intQuery("page_index", 1));
        int size = Math.max(1, call.intQuery("page_size", 20));
        List<JSONObject> all = new ArrayList<>(store.values());
        List<JSONObject> result = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(page * size, all.size()); i++) {
            result.add(category(call.uid, all.get(i), false));
        }
        return result;
    }

    private Object userCategories(ApiServer.Call call) {
        List<JSONObject> result = new ArrayList<>();
        for (String category : categories(call.uid)) {
            JSONObject entity = store.get(category);
            if (entity != null) result.add(category(call.uid, entity, true));
        }
        return result;
    }

    /** Adds a store set at the end of the user's sets; adding it again changes nothing. */
    private Object addCategory(ApiServer.Call call) {
        String category = storeCategory(call.path.get("category")).getString("category");
        if (!categories(call.uid).contains(category)) categories(call.uid).add(category);
        return ApiServer.ok();
    }

    private Object removeCategory(ApiServer.Call call) {
        if (!categories(call.uid).remove(call.path.get("category"))) {
            throw new ApiServer.ApiError(404, "Sticker set not added");
        }
        return ApiServer.ok();
    }

    /** The named sets first in the given order, then the user's other sets as they were. */
    private Object reorder(ApiServer.Call call) {
        JSONArray order = call.json().getJSONArray("categories");
        if (order == null) throw new ApiServer.ApiError(400, "categories is required");
        List<String> mine = categories(call.uid);
        List<String> sorted = new ArrayList<>();
        for (Object name : order) {
            if (mine.contains(String.valueOf(name)) && !sorted.contains(String.valueOf(name))) sorted.add(String.valueOf(name));
        }
        for (String name : mine) {
            if (!sorted.contains(name)) sorted.add(name);
        }
        mine.clear();
        mine.addAll(sorted);
        return ApiServer.ok();
    }

    /** Adds a sticker at the head of the user's custom stickers, once a path. */
    private Object addCustom(ApiServer.Call call) {
        JSONObject body = call.json();
        String path = body.getString("path");
        if (path == null || path.isEmpty()) throw new ApiServer.ApiError(400, "path is required");
        for (JSONObject sticker : custom(call.uid)) {
            if (path.equals(sticker.getString("path"))) throw new ApiServer.ApiError(400, "Sticker already added");
        }
        JSONObject sticker = new JSONObject(new LinkedHashMap<>());
        sticker.put("path", path);
        sticker.put("width", body.getIntValue("width"));
        sticker.put("height", body.getIntValue("height"));
        sticker.put("format", body.getString("format"));
        custom(call.uid).add(0, sticker);
        return ApiServer.ok();
    }

    private List<String> paths(ApiServer.Call call) {
        JSONArray paths = call.json().getJSONArray("paths");
        if (paths == null || paths.isEmpty()) throw new ApiServer.ApiError(400, "paths is required");
        return paths.toJavaList(String.class);
    }

    private Object deleteCustom(ApiServer.Call call) {
        List<String> paths = paths(call);
        custom(call.uid).removeIf(sticker -> paths.contains(sticker.getString("path")));
        return ApiServer.ok();
    }

    /** The given stickers go to the head, in the given order; the others keep theirs. */
    private Object moveFront(ApiServer.Call call) {
        List<String> paths = paths(call);
        List<JSONObject> mine = custom(call.uid);
        List<JSONObject> front = new ArrayList<>();
        for (String path : paths) {
            for (JSONObject sticker : mine) {
                if (path.equals(sticker.getString("path")) && !front.contains(sticker)) front.add(sticker);
            }
        }
        mine.removeAll(front);
        mine.addAll(0, front);
        return ApiServer.ok();
    }

    /** Where to upload a custom sticker's picture: the upload route, under the user's sticker folder. */
    private Object uploadUrl(ApiServer.Call call) {
        JSONObject json = new JSONObject();
        json.put("url", server.baseUrl + "file/upload?type=sticker&path=/" + call.uid + "/" + (nextUpload++));
        return json;
    }
}
