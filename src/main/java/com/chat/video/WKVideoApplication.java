package com.chat.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatFunctionMenu;
import com.chat.base.msg.IConversationContext;
import com.chat.base.utils.WKPermissions;
import com.chat.video.ui.WKCaptureActivity;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import java.lang.ref.WeakReference;

/**
 * The video module's entry: the chat function that opens the capture screen for the conversation that
 * asked, and sends what it captures there.
 */
public class WKVideoApplication {
    private WKVideoApplication() {
    }

    /**
     * Holder class: the single instance is built on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Binder {
        static final WKVideoApplication application = new WKVideoApplication();
    }

    public static WKVideoApplication getInstance() {
        return Binder.application;
    }

    /**
     * Held weakly, so getString returns an empty string before init or once the context is gone.
     */
    private WeakReference<Context> mContext;
    /** The conversation that opened the capture screen, held weakly. */
    private WeakReference<IConversationContext> pendingConversation;

    public void init(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
        // The lambda runs on each invoke, so the label is read through getString at that moment,
        // not at init.
        EndpointManager.getInstance().setMethod("chat_function_capture",
                "chat_function", 80, pojo -> new ChatFunctionMenu(
                        "capture",
                        R.drawable.icon_func_capture,
                        getString(R.string.wkvideo_capture),
                        this::capture));
    }

    private String getString(int resId) {
        Context ctx = mContext == null ? null : mContext.get();
        return ctx == null ? "" : ctx.getString(resId);
    }

    /**
     * Asks for the camera (and the microphone, without which videos are silent) first, since the capture
     * screen asks for neither.
     */
    private void capture(IConversationContext conversation) {
        // Without a chat activity there is nothing to ask permissions from or start the screen
        // with.
        if (conversation == null || conversation.getChatActivity() == null) return;
        AppCompatActivity activity = conversation.getChatActivity();
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean isGranted) {
                // Only the camera is required; the screen still opens when the microphone is
                // refused, and isGranted is not consulted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) return;
                // Set just before starting the screen, so a later capture request replaces an
                // earlier pending one.
                pendingConversation = new WeakReference<>(conversation);
                activity.startActivity(new Intent(activity, WKCaptureActivity.class));
            }

            // Cancelling the permission request leaves nothing pending.
            @Override
            public void clickResult(boolean isCancel) {
            }
        }, activity, getString(R.string.wkvideo_permission_desc), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Sends the captured photo or video to the conversation that asked, if it is still there. */
    public void onCaptured(WKMessageContent content) {
        // Cleared before sending, so each capture goes out at most once and a second onCaptured
        // sends nothing.
        IConversationContext conversation = pendingConversation == null ? null : pendingConversation.get();
        pendingConversation = null;
        if (conversation != null) conversation.sendMessage(content);
    }

    public void onCaptureCancel() {
        pendingConversation = null;
    }
}
