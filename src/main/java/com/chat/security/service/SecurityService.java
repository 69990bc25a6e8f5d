package com.chat.security.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.security.entity.BlacklistEntity;
import com.chat.security.entity.DeviceEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The signed-in user's security routes: own settings, devices, blacklist, passwords, and the
 * user's own settings of a chat (group type 2, user type 1).
 */
public interface SecurityService {

    @PUT("user/my/setting")
    Observable<CommonResponse> updateMySetting(@Body JSONObject jsonObject);

    @GET("user/devices")
    Observable<List<DeviceEntity>> devices();

    @DELETE("user/devices/{device_id}")
    Observable<CommonResponse> deleteDevice(@Path("device_id") String deviceID);

    @GET("user/blacklists")
    Observable<List<BlacklistEntity>> blacklists();

    @DELETE("user/blacklist/{uid}")
    Observable<CommonResponse> removeBlacklist(@Path("uid") String uid);

    @POST("user/chatpwd")
    Observable<CommonResponse> setChatPwd(@Body JSONObject jsonObject);

    @POST("user/lockscreenpwd")
    Observable<CommonResponse> setLockScreenPwd(@Body JSONObject jsonObject);

    @DELETE("user/lockscreenpwd")
    Observable<CommonResponse> closeLockScreenPwd();

    @PUT("user/lock_after_minute")
    Observable<CommonResponse> setLockAfterMinute(@Body JSONObject jsonObject);

    @PUT("user/channels/2/{channelID}/setting")
    Observable<CommonResponse> updateGroupSetting(@Path("channelID") String channelID, @Body JSONObject jsonObject);

    @PUT("user/channels/1/{channelID}/setting")
    Observable<CommonResponse> updateUserChannelSetting(@Path("channelID") String channelID, @Body JSONObject jsonObject);
}
