/*
 * Groups the account-security server calls behind one lazily created singleton. Each public method
 * builds a JSON body where the endpoint needs one, gets a SecurityService from the inherited
 * createService, and passes the resulting call and the caller's listener to the inherited request
 * method. No state is kept between calls, so the methods can be used in any order. Success or
 * failure is reported only through the listener.
 */
package com.chat.security.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.security.entity.BlacklistEntity;
import com.chat.security.entity.DeviceEntity;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.List;

public class SecurityModel extends WKBaseModel {
    private SecurityModel() {
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance the first time getInstance
     * touches this class, and class initialization runs only once even with several threads.
     */
    private static class SecurityModelBinder {
        static final SecurityModel model = new SecurityModel();
    }

    public static SecurityModel getInstance() {
        return SecurityModelBinder.model;
    }

    private SecurityService service() {
        return createService(SecurityService.class);
    }

    /**
     * The key becomes the JSON field name unchanged, so this one method serves any integer
     * setting; key k with value 1 sends {k: 1}.
     */
    public void updateMySetting(String key, int value, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        request(service().updateMySetting(jsonObject), listener);
    }

    public void devices(IRequestResultListener<List<DeviceEntity>> listener) {
        request(service().devices(), listener);
    }

    public void deleteDevice(String deviceID, IRequestResultListener<CommonResponse> listener) {
        request(service().deleteDevice(deviceID), listener);
    }

    public void blacklists(IRequestResultListener<List<BlacklistEntity>> listener) {
        request(service().blacklists(), listener);
    }

    public void removeBlacklist(String uid, IRequestResultListener<CommonResponse> listener) {
        request(service().removeBlacklist(uid), listener);
    }

    /**
     * Both values go into one body as given, so any hashing must already be done by the caller.
     */
    public void setChatPwd(String chatPwd, String loginPwd, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chat_pwd", chatPwd);
        jsonObject.put("login_pwd", loginPwd);
        request(service().setChatPwd(jsonObject), listener);
    }

    public void setLockScreenPwd(String pwd, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("lock_screen_pwd", pwd);
        request(service().setLockScreenPwd(jsonObject), listener);
    }

    public void closeLockScreenPwd(IRequestResultListener<CommonResponse> listener) {
        request(service().closeLockScreenPwd(), listener);
    }

    public void setLockAfterMinute(int minute, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("lock_after_minute", minute);
        request(service().setLockAfterMinute(jsonObject), listener);
    }

    /**
     * Only WKChannelType.GROUP is sent to the group-setting endpoint; every other channel type,
     * personal included, is sent to the user channel setting endpoint with the same chat_pwd_on
     * body.
     */
    public void setChannelChatPwdOn(String channelID, byte channelType, int on, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chat_pwd_on", on);
        if (channelType == WKChannelType.GROUP) {
            request(service().updateGroupSetting(channelID, jsonObject), listener);
        } else {
            request(service().updateUserChannelSetting(channelID, jsonObject), listener);
        }
    }
}
