package com.chat.security;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.security.ui.LockScreenActivity;

/**
 * The app lock: shows LockScreenActivity whenever the app comes to the foreground while a lock
 * password is set and the user has not unlocked since the app last went to the background.
 */
public class WKSecurityApplication {
    private static class SecurityApplicationBinder {
        static final WKSecurityApplication application = new WKSecurityApplication();
    }

    private WKSecurityApplication() {
    }

    public static WKSecurityApplication getInstance() {
        return SecurityApplicationBinder.application;
    }

    private int startedActivities;
    private boolean unlocked;

    public void init(Context context) {
        startedActivities = 0;
        unlocked = false;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The first started activity means the app came to the foreground.
                if (startedActivities++ == 0 && !unlocked && isLockEnabled() && !(activity instanceof LockScreenActivity)) {
                    activity.startActivity(new Intent(activity, LockScreenActivity.class));
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The last one stopped means the app went to the background; a rotation does not.
                if (--startedActivities == 0 && !activity.isChangingConfigurations()) unlocked = false;
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /** A lock password is set for the signed-in user. */
    public boolean isLockEnabled() {
        UserInfoEntity userInfo = WKConfig.getInstance().getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.lock_screen_pwd);
    }

    /** The user got past the lock screen (or left it by logging out) until the app goes to the background. */
    public void onUnlocked() {
        unlocked = true;
    }
}
