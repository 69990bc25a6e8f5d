/*
 * Gives one lazily created instance that turns each label call into a LabelService request through
 * the base model's request helper, passing the listener on unchanged. add and update share one
 * body builder.
 */
package com.chat.label.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.label.entity.LabelEntity;
import com.chat.label.entity.LabelIdResp;

import java.util.List;

/**
 * The label API: list, detail, add, update and delete the user's labels.
 */
public class LabelModel extends WKBaseModel {
    private LabelModel() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily, and the JVM's class initialisation makes that thread-safe.
     */
    private static class LabelModelBinder {
        static final LabelModel model = new LabelModel();
    }

    public static LabelModel getInstance() {
        return LabelModelBinder.model;
    }

    public void list(IRequestResultListener<List<LabelEntity>> listener) {
        // A service is created for each call, and request connects its Observable to the listener.
        request(createService(LabelService.class).list(), listener);
    }

    public void detail(long labelId, IRequestResultListener<LabelEntity> listener) {
        request(createService(LabelService.class).detail(labelId), listener);
    }

    public void add(String name, List<String> uids, IRequestResultListener<LabelIdResp> listener) {
        request(createService(LabelService.class).add(body(name, uids)), listener);
    }

    public void update(long labelId, String name, List<String> uids, IRequestResultListener<CommonResponse> listener) {
        request(createService(LabelService.class).update(labelId, body(name, uids)), listener);
    }

    public void delete(long labelId, IRequestResultListener<CommonResponse> listener) {
        request(createService(LabelService.class).delete(labelId), listener);
    }

    /**
     * Builds, for example, name "Friends" with uids [a, b] into
     * {"name":"Friends","member_uids":["a","b"]}.
     */
    private static JSONObject body(String name, List<String> uids) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("member_uids", uids);
        return jsonObject;
    }
}
