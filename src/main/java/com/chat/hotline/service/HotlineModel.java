/*
 * Wraps each hotline endpoint of HotlineService in a listener-based call: every method builds a
 * Retrofit proxy with createService, prepares any JSON body the endpoint needs and passes the
 * resulting Observable with the caller's listener to the inherited request. The single instance
 * sits in a nested holder class, so it is created on the first getInstance call and shared by all
 * callers after that.
 */
package com.chat.hotline.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.hotline.entity.HotlineAgent;
import com.chat.hotline.entity.HotlineMe;
import com.chat.hotline.entity.HotlineSession;

import java.util.List;

public class HotlineModel extends WKBaseModel {
    /**
     * Private so the holder below is the only place an instance is made.
     */
    private HotlineModel() {
    }

    private static class Binder {
        static final HotlineModel model = new HotlineModel();
    }

    public static HotlineModel getInstance() {
        return Binder.model;
    }

    public void entry(IRequestResultListener<HotlineSession> listener) {
        request(createService(HotlineService.class).entry(), listener);
    }

    public void me(IRequestResultListener<HotlineMe> listener) {
        request(createService(HotlineService.class).me(), listener);
    }

    public void updateStatus(String status, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        // The new status travels in a JSON body under the key status, whereas sessions sends its
        // status filter as a query parameter.
        jsonObject.put("status", status);
        request(createService(HotlineService.class).updateStatus(jsonObject), listener);
    }

    public void sessions(String status, IRequestResultListener<List<HotlineSession>> listener) {
        request(createService(HotlineService.class).sessions(status), listener);
    }

    public void solve(long id, IRequestResultListener<CommonResponse> listener) {
        // The endpoint declares a body parameter, so an empty JSON object is sent with the session
        // id in the path.
        request(createService(HotlineService.class).solve(id, new JSONObject()), listener);
    }

    public void transfer(long id, String toUID, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        // The receiving agent's uid goes in the body under to_uid, and the session id goes in the
        // path.
        jsonObject.put("to_uid", toUID);
        request(createService(HotlineService.class).transfer(id, jsonObject), listener);
    }

    public void agents(IRequestResultListener<List<HotlineAgent>> listener) {
        request(createService(HotlineService.class).agents(), listener);
    }
}
