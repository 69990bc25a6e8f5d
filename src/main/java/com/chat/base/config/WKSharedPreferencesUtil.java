/*
 * Typed get and put calls on the "wk_preferences" preferences, looked up through the Application
 * on each call, so it works only after WKBaseApplication.onCreate has set its instance.
 */
package com.chat.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.base.WKBaseApplication;

/**
 * The app's key-value settings, kept in its preferences so they survive a restart.
 */
public class WKSharedPreferencesUtil {
    private static final WKSharedPreferencesUtil instance = new WKSharedPreferencesUtil();

    private WKSharedPreferencesUtil() {
    }

    public static WKSharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Not cached here; the platform hands back the same preferences object for a given name.
     */
    private SharedPreferences preferences() {
        return WKBaseApplication.getInstance().getSharedPreferences("wk_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply saves asynchronously, but a read right after already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences().getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
