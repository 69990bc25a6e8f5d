// Stand-in chat API server: file upload and download, and the avatars of users and groups, on files kept in memory.
package com.chat.server;

import com.alibaba.fastjson.JSONObject;

class UploadRoutes {
    private final ApiServer server;

    UploadRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "file/upload", this::uploadUrl);
        server.route("POST", "file/upload", this::upload);
        server.openRoute("GET", "file/preview/{path*}", call -> read("file/preview/" + call.path.get("path")));
        server.openRoute("GET", "users/{uid}/avatar", call -> read("users/" + call.path.get("uid") + "/avatar"));
        server.openRoute("GET", "groups/{groupNo}/avatar", call -> read("groups/" + call.path.get("groupNo") + "/avatar"));
    }

    /** Where to upload a file of the given type and path. */
    private Object uploadUrl(ApiServer.Call call) {
        JSONObject json = new JSONObject();
        json.put("url", server.baseUrl + "file/upload?type=" + call.query.getOrDefault("type", "common")
                + "&path=" + call.query.getOrDefault("path", "/" + call.uid + "/" + System.nanoTime()));
        return json;
    }

    /** Stores the multipart file and answers with the path it is served at. */
    private Object upload(ApiServer.Call call) {
        String path = "file/preview/" + call.query.getOrDefault("type", "common") + call.query.getOrDefault("path", "/" + System.nanoTime());
        return store(path, call.file());
    }

    Object store(String path, byte[] data) {
        server.files.put(path, data);
        JSONObject json = new JSONObject();
        json.put("path", path);
        return json;
    }

    private Object read(String path) {
        byte[] data = server.files.get(path);
        if (data == null) throw new ApiServer.ApiError(404, "file not found");
        return data;
    }
}
