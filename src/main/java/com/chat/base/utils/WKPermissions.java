/*
 * Checks every requested permission and reports through IPermissionResult. If all are granted,
 * onResult(true) comes straight away. Otherwise a confirm dialog shows the description, and
 * clickResult reports the user's choice before anything else. Cancel ends with onResult(false).
 * Confirm registers a one-off permission request on the activity's result registry and reports
 * whether every permission was granted.
 */
package com.chat.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.chat.base.R;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime permissions: granted ones answer at once; otherwise the description is shown first and
 * the system asks.
 */
public class WKPermissions {
    private static final WKPermissions instance = new WKPermissions();

    private WKPermissions() {
    }

    public static WKPermissions getInstance() {
        return instance;
    }

    public interface IPermissionResult {
        void onResult(boolean isGranted);

        /** The user's choice in the description dialog. */
        void clickResult(boolean isCancel);
    }

    public void checkPermissions(IPermissionResult result, Activity activity, String description, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // A single denied permission makes granted false. With no permissions passed, it stays
            // true and the call reports granted.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            result.onResult(true);
            return;
        }
        WKDialogUtils.getInstance().showDialog(activity, activity.getString(R.string.permission_title), description, true,
                "", "", 0, 0, index -> {
                    result.clickResult(index == 0);
                    if (index == 0) {
                        result.onResult(false);
                        return;
                    }
                    AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
                    // The random key makes each registration distinct, so repeated requests do not
                    // collide. The AtomicReference lets the callback reach its own launcher and
                    // unregister it once the answer arrives.
                    launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register("wk_permission_" + UUID.randomUUID(),
                            new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                                launcher.get().unregister();
                                // An empty result map counts as not granted, and so does any
                                // denied entry.
                                result.onResult(!map.isEmpty() && !map.containsValue(false));
                            }));
                    launcher.get().launch(permissions);
                });
    }
}
