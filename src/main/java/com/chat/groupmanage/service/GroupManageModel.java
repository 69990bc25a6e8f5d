/*
 * Exposes group-management calls through a process-wide singleton. Each public method builds any
 * JSON body from plain Java arguments and obtains the Retrofit service through createService. It
 * then hands the resulting Observable and the caller's listener to the inherited request method.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.chat.groupmanage.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.groupmanage.entity.ForbiddenTime;
import com.chat.groupmanage.entity.GMMember;
import com.chat.groupmanage.entity.InviteConfirmAuth;
import com.chat.groupmanage.entity.InviteDetail;

import java.util.List;

public class GroupManageModel extends WKBaseModel {

    private GroupManageModel() {}

    /**
     * Holder idiom: the JVM creates the instance only when getInstance first touches this class,
     * and class initialization makes that creation happen once even across threads.
     */
    private static class Binder {
        static final GroupManageModel model = new GroupManageModel();
    }

    public static GroupManageModel getInstance() {
        return GroupManageModel.Binder.model;
    }

    /**
     * Called afresh by every method rather than stored in a field; any reuse of the service object
     * is left to createService.
     */
    private GroupManageService service() {
        return createService(GroupManageService.class);
    }

    public void forbiddenTimes(IRequestResultListener<List<ForbiddenTime>> listener) {
        request(service().forbiddenTimes(), listener);
    }

    /**
     * The uid list goes out as a bare JSON array body, e.g. ["u1","u2"], not wrapped in an object
     * as blacklist does.
     */
    public void addManagers(String groupNo, List<String> uids, IRequestResultListener<CommonResponse> listener) {
        JSONArray arr = new JSONArray();
        arr.addAll(uids);
        request(service().addManagers(groupNo, arr), listener);
    }

    public void removeManagers(String groupNo, List<String> uids, IRequestResultListener<CommonResponse> listener) {
        JSONArray arr = new JSONArray();
        arr.addAll(uids);
        request(service().removeManagers(groupNo, arr), listener);
    }

    public void forbiddenAll(String groupNo, boolean open, IRequestResultListener<CommonResponse> listener) {
        // The flag becomes a path segment: true posts to groups/{groupNo}/forbidden/1 and false
        // posts to .../forbidden/0.
        request(service().forbiddenAll(groupNo, open ? 1 : 0), listener);
    }

    public void forbiddenMember(String groupNo, String memberUID, boolean forbidden, int key, IRequestResultListener<CommonResponse> listener) {
        // Body example: muting u1 with key 3600 sends {"member_uid":"u1","action":1,"key":3600};
        // unmuting sends action 0 with the key still included.
        JSONObject json = new JSONObject();
        json.put("member_uid", memberUID);
        json.put("action", forbidden ? 1 : 0);
        json.put("key", key);
        request(service().forbiddenMember(groupNo, json), listener);
    }

    public void updateSetting(String groupNo, String key, Object value, IRequestResultListener<CommonResponse> listener) {
        // Sends exactly one setting per call; e.g. key "k" with value true becomes {"k":true}.
        JSONObject json = new JSONObject();
        json.put(key, value);
        request(service().updateSetting(groupNo, json), listener);
    }

    public void transfer(String groupNo, String toUID, IRequestResultListener<CommonResponse> listener) {
        request(service().transfer(groupNo, toUID), listener);
    }

    public void blacklist(String groupNo, boolean add, List<String> uids, IRequestResultListener<CommonResponse> listener) {
        // A true add picks the path segment "add" and false picks "remove"; the uids are wrapped
        // as {"uids":[...]}.
        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        arr.addAll(uids);
        json.put("uids", arr);
        request(service().blacklist(groupNo, add ? "add" : "remove", json), listener);
    }

    public void blacklistMembers(String groupNo, IRequestResultListener<List<GMMember>> listener) {
        request(service().blacklistMembers(groupNo), listener);
    }

    public void inviteDetail(String inviteNo, IRequestResultListener<InviteDetail> listener) {
        request(service().inviteDetail(inviteNo), listener);
    }

    public void inviteConfirmAuth(String groupNo, String inviteNo, IRequestResultListener<InviteConfirmAuth> listener) {
        request(service().inviteConfirmAuth(groupNo, inviteNo), listener);
    }

    public void inviteSure(String authCode, IRequestResultListener<CommonResponse> listener) {
        request(service().inviteSure(authCode), listener);
    }
}
