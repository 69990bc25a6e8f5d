/*
 * Declares the group-management HTTP endpoints as a Retrofit interface. Each method maps to one
 * relative path, fills its {placeholders} from the @Path arguments, and returns an RxJava
 * Observable that GroupManageModel passes on for execution. Bodies are fastjson JSONArray or
 * JSONObject values, so their shape is decided by the caller.
 */
package com.chat.groupmanage.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.groupmanage.entity.ForbiddenTime;
import com.chat.groupmanage.entity.GMMember;
import com.chat.groupmanage.entity.InviteConfirmAuth;
import com.chat.groupmanage.entity.InviteDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupManageService {

    // 获取群成员设置的禁言时长
    @GET("group/forbidden_times")
    Observable<List<ForbiddenTime>> forbiddenTimes();

    @POST("groups/{groupNo}/managers")
    Observable<CommonResponse> addManagers(@Path("groupNo") String groupNo, @Body JSONArray uids);

    @HTTP(method = "DELETE", path = "groups/{groupNo}/managers", hasBody = true)
    Observable<CommonResponse> removeManagers(@Path("groupNo") String groupNo, @Body JSONArray uids);


    /**
     * {on} is 1 or 0, as produced by GroupManageModel.forbiddenAll.
     */
    @POST("groups/{groupNo}/forbidden/{on}")
    Observable<CommonResponse> forbiddenAll(@Path("groupNo") String groupNo,@Path("on")int on);


    @POST("groups/{groupNo}/forbidden_with_member")
    Observable<CommonResponse> forbiddenMember(@Path("groupNo") String groupNo,@Body JSONObject json);

    @PUT("groups/{groupNo}/setting")
    Observable<CommonResponse> updateSetting(@Path("groupNo") String groupNo, @Body JSONObject json);

    // 转让群主
    @POST("groups/{groupNo}/transfer/{toUID}")
    Observable<CommonResponse> transfer(@Path("groupNo") String groupNo, @Path("toUID") String toUID);

    /**
     * {action} takes the literal "add" or "remove" chosen in GroupManageModel.blacklist.
     */
    @POST("groups/{groupNo}/blacklist/{action}")
    Observable<CommonResponse> blacklist(@Path("groupNo") String groupNo, @Path("action") String action, @Body JSONObject json);

    /**
     * Returns the blacklisted members in the same GMMember shape used for group members.
     */
    @GET("groups/{groupNo}/blacklist")
    Observable<List<GMMember>> blacklistMembers(@Path("groupNo") String groupNo);

    // 获取邀请详情
    @GET("group/invites/{inviteNo}")
    Observable<InviteDetail> inviteDetail(@Path("inviteNo") String inviteNo);

    // 确认邀请(取 H5 链接)
    @GET("groups/{groupNo}/member/h5confirm")
    Observable<InviteConfirmAuth> inviteConfirmAuth(@Path("groupNo") String groupNo, @Query("invite_no") String inviteNo);

    // 确认邀请
    @POST("group/invite/sure")
    Observable<CommonResponse> inviteSure(@Query("auth_code") String authCode);
}
