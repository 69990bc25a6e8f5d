/*
 * Holds the signed-in user in memory and mirrors it as JSON to the "wk_config" preferences; each
 * change also updates the IM SDK's login uid. init must run before setUserInfo, since only init
 * assigns preferences.
 */
package com.chat.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.chat.base.entity.UserInfoEntity;
import com.xinbida.wukongim.WKIM;

/**
 * The signed-in account, kept in the app's preferences so it survives a restart.
 */
public class WKConfig {
    private static final WKConfig instance = new WKConfig();
    private SharedPreferences preferences;
    private UserInfoEntity userInfo;

    private WKConfig() {
    }

    public static WKConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("wk_config", Context.MODE_PRIVATE);
        userInfo = JSON.parseObject(preferences.getString("user_info", null), UserInfoEntity.class);
        WKIM.getInstance().setLoginUid(getUid());
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        // apply saves in the background; the getters read the in-memory copy set just above.
        preferences.edit().putString("user_info", JSON.toJSONString(userInfo)).apply();
        WKIM.getInstance().setLoginUid(getUid());
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * A missing user or field reads as an empty string here and in the getters below.
     */
    public String getUid() {
        return userInfo == null || userInfo.uid == null ? "" : userInfo.uid;
    }

    public String getUserName() {
        return userInfo == null || userInfo.name == null ? "" : userInfo.name;
    }

    public String getToken() {
        return userInfo == null || userInfo.token == null ? "" : userInfo.token;
    }
}
