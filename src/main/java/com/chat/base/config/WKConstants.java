package com.chat.base.config;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Values that belong to this install.
 */
public class WKConstants {
    private static final String DEVICE_ID_KEY = "wk_device_id";

    /** This install's device id, made once and kept in the settings. */
    public static synchronized String getDeviceID() {
        String deviceID = WKSharedPreferencesUtil.getInstance().getString(DEVICE_ID_KEY);
        if (TextUtils.isEmpty(deviceID)) {
            // 32 hex characters: a random UUID without its dashes.
            deviceID = UUID.randomUUID().toString().replace("-", "");
            WKSharedPreferencesUtil.getInstance().putString(DEVICE_ID_KEY, deviceID);
        }
        return deviceID;
    }
}
