// Stand-in chat API server: the moments routes (feed, a user's moments, one moment, publish, delete, likes, comments,
// covers and the notices about me), on moments kept in memory. A like, a comment or a reminder by one user makes a
// notice for the other. Who sees a moment follows its privacy type; timestamps are in seconds.
package com.chat.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MomentsRoutes {
    private final ApiServer server;
    /** Newest first, as every list is answered. */
    private final List<JSONObject> moments = new ArrayList<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<String, String> covers = new HashMap<>();
    private long nextId = 1;

    MomentsRoutes(ApiServer server) {
        this.server = server;
        server.onReset(() -> {
            moments.clear();
            notices.clear();
            covers.clear();
        });
        server.route("POST", "moments", this::publish);
        server.route("GET", "moments", call -> page(call, visible(call.uid, null)));
        server.route("GET", "moments/user/{uid}", call -> page(call, visible(call.uid, call.path.get("uid"))));
        server.route("GET", "moments/{no}", call -> {
            // An empty message: the app says itself that the moment is gone.
            JSONObject moment = lookup(call);
            if (moment == null) throw new ApiServer.ApiError(404, "");
            return moment;
        });
        server.route("DELETE", "moments/{no}", call -> {
            JSONObject moment = find(call);
            if (!call.uid.equals(moment.getString("publisher"))) throw new ApiServer.ApiError(403, "no permission");
            moments.remove(moment);
            return ApiServer.ok();
        });
        server.route("PUT", "moments/{no}/like", this::like);
        server.route("DELETE", "moments/{no}/like", call -> {
            find(call).getJSONArray("likes").removeIf(like -> call.uid.equals(((JSONObject) like).getString("uid")));
            return ApiServer.ok();
        });
        server.route("POST", "moments/{no}/comments", this::comment);
        server.route("DELETE", "moments/{no}/comments/{id}", this::deleteComment);
        server.route("GET", "moment/cover", call -> {
            JSONObject cover = new JSONObject();
            cover.put("uid", call.query.get("uid"));
            cover.put("cover", covers.getOrDefault(call.query.get("uid"), ""));
            return cover;
        });
        server.route("PUT", "moment/cover", call -> {
            covers.put(call.uid, call.json().getString("cover"));
            return ApiServer.ok();
        });
        server.route("GET", "moment/notices", call -> page(call, noticesOf(call.uid)));
        server.route("GET", "moment/notices/unread", this::unread);
        server.route("PUT", "moment/notices/read", call -> {
            for (JSONObject notice : noticesOf(call.uid)) notice.put("is_read", 1);
            return ApiServer.ok();
        });
        server.route("DELETE", "moment/notices", call -> {
            notices.removeAll(noticesOf(call.uid));
            return ApiServer.ok();
        });
    }

    private String name(String uid) {
        return server.userNames.getOrDefault(uid, uid);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(JSONObject json, String key) {
        String value = json.getString(key);
        return value == null ? "" : value;
    }

    private static JSONArray array(JSONObject json, String key) {
        JSONArray value = json.getJSONArray(key);
        return value == null ? new JSONArray() : value;
    }

    private Object publish(ApiServer.Call call) {
        JSONObject body = call.json();
        JSONObject moment = new JSONObject();
        moment.put("moment_no", "m" + nextId++);
        moment.put("publisher", call.uid);
        moment.put("publisher_name", name(call.uid));
        for (String key : new String[]{"content", "video_path", "video_cover_path", "address", "latitude", "longitude"}) {
            moment.put(key, text(body, key));
        }
        moment.put("privacy_type", body.getString("privacy_type") == null ? "public" : body.getString("privacy_type"));
        for (String key : new String[]{"imgs", "privacy_uids", "remind_uids"}) moment.put(key, array(body, key));
        moment.put("timestamp", now());
        moment.put("likes", new JSONArray());
        moment.put("comments", new JSONArray());
        moments.add(0, moment);
        for (Object uid : moment.getJSONArray("remind_uids")) notice((String) uid, call.uid, "remind", moment, "", 0);
        return moment;
    }

    /** The publisher sees every moment of theirs; others as its privacy type says. */
    private static boolean canSee(String viewer, JSONObject moment) {
        if (viewer.equals(moment.getString("publisher"))) return true;
        boolean listed = moment.getJSONArray("privacy_uids").contains(viewer);
        switch (moment.getString("privacy_type")) {
            case "private":
                return false;
            case "internal":
                return listed;
            case "prohibit":
                return !listed;
            default:
                return true;
        }
    }

    /** The moments the viewer may see, of one publisher or of all. */
    private List<JSONObject> visible(String viewer, String publisher) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject moment : moments) {
            if ((publisher == null || publisher.equals(moment.getString("publisher"))) && canSee(viewer, moment)) list.add(moment);
        }
        return list;
    }

    private static List<JSONObject> page(ApiServer.Call call, List<JSONObject> list) {
        int size = call.intQuery("page_size", 20);
        int from = Math.max(0, (call.intQuery("page_index", 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private JSONObject lookup(ApiServer.Call call) {
        for (JSONObject moment : moments) {
            if (moment.getString("moment_no").equals(call.path.get("no")) && canSee(call.uid, moment)) return moment;
        }
        return null;
    }

    private JSONObject find(ApiServer.Call call) {
        JSONObject moment = lookup(call);
        if (moment == null) throw new ApiServer.ApiError(404, "moment not found");
        return moment;
    }

    private Object like(ApiServer.Call call) {
        JSONObject moment = find(call);
        JSONArray likes = moment.getJSONArray("likes");
        for (Object like : likes) {
            if (call.uid.equals(((JSONObject) like).getString("uid"))) return ApiServer.ok();
        }
        JSONObject like = new JSONObject();
        like.put("uid", call.uid);
        like.put("name", name(call.uid));
        likes.add(like);
        notice(moment.getString("publisher"), call.uid, "like", moment, "", 0);
        return ApiServer.ok();
    }

    /** The publisher hears of a comment ("reply" when it answers them); the user answered hears of a reply. */
    private Object comment(ApiServer.Call call) {
        JSONObject moment = find(call);
        JSONObject body = call.json();
        JSONObject comment = new JSONObject();
        comment.put("id", nextId++);
        comment.put("moment_no", moment.getString("moment_no"));
        comment.put("uid", call.uid);
        comment.put("name", name(call.uid));
        comment.put("reply_comment_id", body.getLongValue("reply_comment_id"));
        comment.put("reply_uid", text(body, "reply_uid"));
        comment.put("reply_name", text(body, "reply_name"));
        comment.put("content", text(body, "content"));
        comment.put("timestamp", now());
        moment.getJSONArray("comments").add(comment);
        String publisher = moment.getString("publisher");
        String replyUid = comment.getString("reply_uid");
        long id = comment.getLongValue("id");
        notice(publisher, call.uid, publisher.equals(replyUid) ? "reply" : "comment", moment, comment.getString("content"), id);
        if (!replyUid.isEmpty() && !replyUid.equals(publisher)) notice(replyUid, call.uid, "reply", moment, comment.getString("content"), id);
        return comment;
    }

    /** The comment's author or the moment's publisher may delete it. */
    private Object deleteComment(ApiServer.Call call) {
        JSONObject moment = find(call);
        JSONArray comments = moment.getJSONArray("comments");
        for (Object item : comments) {
            JSONObject comment = (JSONObject) item;
            if (!call.path.get("id").equals(comment.getString("id"))) continue;
            if (!call.uid.equals(comment.getString("uid")) && !call.uid.equals(moment.getString("publisher"))) {
                throw new ApiServer.ApiError(403, "no permission");
            }
            comments.remove(comment);
            return ApiServer.ok();
        }
        throw new ApiServer.ApiError(404, "comment not found");
    }

    private void notice(String to, String from, String action, JSONObject moment, String content, long commentId) {
        if (to == null || to.isEmpty() || to.equals(from)) return;
        JSONObject notice = new JSONObject();
        notice.put("id", nextId++);
        notice.put("to_uid", to);
        notice.put("is_read", 0);
        notice.put("uid", from);
        notice.put("name", name(from));
        notice.put("action", action);
        notice.put("moment_no", moment.getString("moment_no"));
        notice.put("content", content);
        notice.put("moment_content", moment.getString("content"));
        JSONArray imgs = moment.getJSONArray("imgs");
        notice.put("moment_img", imgs.isEmpty() ? moment.getString("video_cover_path") : imgs.getString(0));
        notice.put("timestamp", now());
        notice.put("comment_id", commentId);
        notices.add(0, notice);
    }

    private List<JSONObject> noticesOf(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject notice : notices) {
            if (uid.equals(notice.getString("to_uid"))) list.add(notice);
        }
        return list;
    }

    /** The count of unread notices and who made the latest of them. */
    private Object unread(ApiServer.Call call) {
        JSONObject result = new JSONObject();
        int count = 0;
        for (JSONObject notice : noticesOf(call.uid)) {
            if (notice.getIntValue("is_read") != 0) continue;
            if (count++ == 0) {
                result.put("uid", notice.getString("uid"));
                result.put("name", notice.getString("name"));
            }
        }
        result.put("unread", count);
        return result;
    }
}
