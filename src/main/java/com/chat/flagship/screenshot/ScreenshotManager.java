/*
 * Detects screenshots taken while a conversation screen is open and sends a screenshot-notice
 * message into that conversation. Conversation screens drive it through the two endpoint names
 * registered in init. start first clears any earlier registration for the activity and checks the
 * channel's screenshot setting. It then registers either the platform screen-capture callback
 * (Android 14 and up) or a media-store observer (older versions, which need read permission). Both
 * paths end in onScreenshot, and every activity and channel shares one debounce timestamp there.
 * Registrations are kept per activity so that stop can undo them.
 */
package com.chat.flagship.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.msg.IConversationContext;
import com.chat.base.utils.WKLogUtils;
import com.chat.flagship.reaction.ReactionManager;
import com.chat.flagship.receipt.ReceiptManager;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 截屏检测:
 * ‑ Android 14+ 使用 Activity.registerScreenCaptureCallback(系统回调,无需权限)
 * ‑ Android 13 及以下通过 ContentObserver 监听媒体库新截图(需读权限)
 * 检测到截屏且该会话开启截屏提醒时发送提醒消息。
 */
public class ScreenshotManager {

    private final static String TAG = "WKFlagScreenshot";
    /**
     * Minimum gap between two sent notices. For example, a detection 2000 ms after the last send
     * is dropped, while one 3000 ms after it goes through.
     */
    private final static long DEBOUNCE_MS = 3000;
    private final static int PERMISSION_REQUEST_CODE = 1477;
    /**
     * Once this flag is set, start never shows the permission prompt again, even if the user
     * denied it.
     */
    private final static String SP_PERMISSION_ASKED = "wkflag_screenshot_perm_asked";

    /**
     * Weak keys let an entry vanish once its activity is garbage-collected, even if stop was never
     * called. The values here are ScreenCaptureCallback instances held as Object.
     */
    private final Map<Activity, Object> captureCallbacks = new WeakHashMap<>();
    private final Map<Activity, ContentObserver> observers = new WeakHashMap<>();
    /**
     * Shared by all channels, so a notice sent in one conversation suppresses a notice in another
     * for 3 seconds.
     */
    private long lastSendTime = 0;
    /**
     * Holds the "id_dateAdded" key of the media row that last triggered a notice, so the observer
     * path ignores the same image if it is reported again.
     */
    private String lastMediaKey = "";

    private ScreenshotManager() {
    }

    /**
     * Class initialization of this holder creates the single instance on the first getInstance
     * call.
     */
    private static class Binder {
        static final ScreenshotManager manager = new ScreenshotManager();
    }

    public static ScreenshotManager getInstance() {
        return Binder.manager;
    }

    /**
     * 接收会话页开始/停止检测
     */
    public void init() {
        EndpointManager.getInstance().setMethod("start_screen_shot", object -> {
            // The conversation page must pass itself, since the object has to be both an Activity
            // and an IConversationContext.
            if (object instanceof Activity && object instanceof IConversationContext) {
                start((Activity) object, (IConversationContext) object);
            }
            return null;
        });
        EndpointManager.getInstance().setMethod("stop_screen_shot", object -> {
            if (object instanceof Activity) {
                stop((Activity) object);
            }
            return null;
        });
    }

    private void start(Activity activity, IConversationContext context) {
        WKChannel channel = context.getChatChannelInfo();
        // Returning here skips the stop call below, so a registration from an earlier start on
        // this activity stays in place.
        if (channel == null || TextUtils.isEmpty(channel.channelID)) return;
        // Reactions are synced for personal and group chats even when screenshot notices are off.
        if (channel.channelType == WKChannelType.PERSONAL || channel.channelType == WKChannelType.GROUP) {
            ReactionManager.getInstance().syncChannel(channel.channelID, channel.channelType);

        }
        // Runs before the setting check, so a repeated start never leaves two listeners, and
        // turning the setting off removes the old listener.
        stop(activity);

        if (!ReceiptManager.isScreenshotOn(channel.channelID, channel.channelType)) {
            return;
        }
        String channelID = channel.channelID;
        byte channelType = channel.channelType;
        // Returns whether or not registration succeeded, so a failure here never falls back to the
        // media observer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                // The lambda captures this channel's ID and type, so a callback always reports to
                // the channel that was open at start.
                Activity.ScreenCaptureCallback callback = () -> onScreenshot(channelID, channelType);
                activity.registerScreenCaptureCallback(activity.getMainExecutor(), callback);
                captureCallbacks.put(activity, callback);
            } catch (Exception e) {
                WKLogUtils.e(TAG, "registerScreenCaptureCallback error:" + e.getMessage());
            }
            return;
        }
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The flag is stored before the prompt. Without the permission no observer is
            // registered, and detection only begins on a later start after the permission is
            // granted.
            if (!WKSharedPreferencesUtil.getInstance().getBoolean(SP_PERMISSION_ASKED, false)) {
                WKSharedPreferencesUtil.getInstance().putBoolean(SP_PERMISSION_ASKED, true);
                ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
            }
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        // The main-looper handler, like the main executor on the other path, keeps lastMediaKey
        // and lastSendTime on the main thread.
        ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                checkMedia(resolver, uri, channelID, channelType);
            }
        };
        try {
            // With descendants enabled, changes on individual image URIs under the collection are
            // reported too.
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            observers.put(activity, observer);
        } catch (Exception e) {
            WKLogUtils.e(TAG, "registerContentObserver error:" + e.getMessage());
        }
    }

    /**
     * Safe to call with nothing registered, since each part checks the map first.
     */
    private void stop(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The entry is removed before unregistering, so it is dropped even if unregister
            // throws.
            Object cb = captureCallbacks.remove(activity);
            if (cb instanceof Activity.ScreenCaptureCallback) {
                try {
                    activity.unregisterScreenCaptureCallback((Activity.ScreenCaptureCallback) cb);
                } catch (Exception ignored) {
                }
            }
        }
        // Checked on every version, because start may have registered an observer before an OS
        // upgrade.
        ContentObserver observer = observers.remove(activity);
        if (observer != null) {
            try {
                activity.getContentResolver().unregisterContentObserver(observer);
            } catch (Exception ignored) {
            }
        }
    }

    private void checkMedia(ContentResolver resolver, Uri uri, String channelID, byte channelType) {
        // A null URI means the whole image collection is queried, and the newest row is taken.
        Uri queryUri = uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The column order is fixed, so indexes 0 to 3 below match it. Column 2 is RELATIVE_PATH
        // on Q and later, and DATA before that.
        String[] projection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATE_ADDED}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = resolver.query(queryUri, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return;
            long id = cursor.getLong(0);
            String displayName = cursor.getString(1);
            String path = cursor.getString(2);
            long dateAdded = cursor.getLong(3);
            // 仅看最近 10 秒内新增的媒体
            long now = System.currentTimeMillis() / 1000;
            if (Math.abs(now - dateAdded) > 10) return;
            // For example, "Screenshot_1.png" and "Pictures/Screenshots/" become
            // "screenshot_1.png/pictures/screenshots/", which matches "screenshot".
            String combined = ((displayName == null ? "" : displayName) + "/" + (path == null ? "" : path))
                    .toLowerCase(Locale.ROOT);
            boolean isScreenshot = combined.contains("screenshot") || combined.contains("screen_shot")
                    || combined.contains("screencapture") || combined.contains("截屏") || combined.contains("截图");
            if (!isScreenshot) return;
            String key = id + "_" + dateAdded;
            if (key.equals(lastMediaKey)) return;
            lastMediaKey = key;
            onScreenshot(channelID, channelType);
        } catch (Exception e) {
            WKLogUtils.e(TAG, "query media error:" + e.getMessage());
        }
    }

    /**
     * The setting is checked again here because it can change after the listener was registered.
     * lastSendTime only advances when a send actually goes ahead.
     */
    private void onScreenshot(String channelID, byte channelType) {
        long now = System.currentTimeMillis();
        if (now - lastSendTime < DEBOUNCE_MS) return;
        if (!ReceiptManager.isScreenshotOn(channelID, channelType)) return;
        lastSendTime = now;
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelID, channelType);
        // Falls back to a bare channel with only ID and type when it is not in the local cache.
        if (channel == null) {
            channel = new WKChannel(channelID, channelType);
        }
        WKIM.getInstance().getMsgManager().send(WKScreenshotContent.create(), channel);
    }
}
