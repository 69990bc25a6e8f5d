/*
 * Singleton that, once init is called, registers endpoints on EndpointManager so other modules can
 * add favorites: a popup item for text messages, a map-based add, a popup item for image messages,
 * and a personal-center entry that opens FavoriteActivity. Each add path builds a unique key and a
 * JSON payload and passes them to addFavorite, which calls FavoriteModel.add and toasts the
 * result. Only the application context is held, through a weak reference, and getString returns ""
 * when it is unavailable or init has not run.
 */
package com.chat.favorite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.config.WKApiConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatItemPopupMenu;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKToastUtils;
import com.chat.favorite.entity.FavoriteEntity;
import com.chat.favorite.service.FavoriteModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.msgmodel.WKImageContent;
import com.xinbida.wukongim.msgmodel.WKTextContent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WKFavoriteApplication {
    /**
     * The holder class is loaded on the first getInstance call, and class initialization creates
     * the single instance exactly once.
     */
    private static class FavoriteApplicationBinder {
        static final WKFavoriteApplication application = new WKFavoriteApplication();
    }

    private WKFavoriteApplication() {
    }

    public static WKFavoriteApplication getInstance() {
        return FavoriteApplicationBinder.application;
    }

    /**
     * Null until init runs; every read goes through getContext.
     */
    public WeakReference<Context> mContext;

    private Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    private String getString(int resId) {
        Context context = getContext();
        return context == null ? "" : context.getString(resId);
    }

    public void init(Context context) {
        // The application context is stored, so no activity is kept by this singleton.
        mContext = new WeakReference<>(context.getApplicationContext());

        EndpointManager.getInstance().setMethod("favorite_item", object -> {
            // The object given when the menu is built is kept; on click it is preferred as the key
            // and author source, and the clicked message is used only when it is absent.
            WKMsg originalMsg = object instanceof WKMsg ? (WKMsg) object : null;
            return new ChatItemPopupMenu(com.chat.base.R.mipmap.msg_fave, getString(com.chat.base.R.string.favorite), (mMsg, iConversationContext) -> {
                String text = "";
                // Only text content is favorited here; any other message leaves text empty and the
                // click returns silently.
                if (mMsg != null && mMsg.baseContentMsgModel instanceof WKTextContent) {
                    text = ((WKTextContent) mMsg.baseContentMsgModel).content;
                }
                if (TextUtils.isEmpty(text)) return;
                WKMsg src = originalMsg != null ? originalMsg : mMsg;
                String msgKey = src.messageID;
                if (TextUtils.isEmpty(msgKey)) msgKey = src.clientMsgNO;
                // When neither ID exists, the current time makes the key unique per click, so such
                // a message can be saved more than once.
                if (TextUtils.isEmpty(msgKey)) msgKey = String.valueOf(System.currentTimeMillis());
                // For message key "abc" and a text hash of 255 the key is "abc_ff"; a negative
                // hash gives eight hex digits.
                String uniqueKey = msgKey + "_" + Integer.toHexString(text.hashCode());

                JSONObject payload = new JSONObject();
                payload.put("content", text);
                addFavorite(FavoriteEntity.TYPE_TEXT, uniqueKey, getAuthorUID(src), getAuthorName(src), payload);
            });
        });

        // Generic entry point: adds a favorite from a map of fields; any type other than 1 is treated as 2.
        EndpointManager.getInstance().setMethod("favorite_add", object -> {
            // Any other input is ignored and returns null.
            if (!(object instanceof java.util.HashMap)) return null;
            @SuppressWarnings("unchecked")
            java.util.HashMap<Object, Object> map = (java.util.HashMap<Object, Object>) object;
            int type = FavoriteEntity.TYPE_IMAGE;
            Object typeObj = map.get("type");
            if (typeObj instanceof Number) {
                type = ((Number) typeObj).intValue();
            }
            // A missing or non-numeric type also stays image.
            if (type != FavoriteEntity.TYPE_TEXT) type = FavoriteEntity.TYPE_IMAGE;

            // Missing fields become ""; an empty unique_key is then rejected in addFavorite with a
            // failure toast.
            String uniqueKey = map.get("unique_key") == null ? "" : String.valueOf(map.get("unique_key"));
            String authorUID = map.get("author_uid") == null ? "" : String.valueOf(map.get("author_uid"));
            String authorName = map.get("author_name") == null ? "" : String.valueOf(map.get("author_name"));
            JSONObject payload = null;
            Object payloadObj = map.get("payload");
            if (payloadObj instanceof JSONObject) {
                payload = (JSONObject) payloadObj;
            } else if (payloadObj != null) {
                // Other payload objects are round-tripped through JSON; if that throws, payload
                // stays null and the add still goes ahead.
                try {
                    payload = JSONObject.parseObject(JSONObject.toJSONString(payloadObj));
                } catch (Exception ignored) {
                }
            }
            addFavorite(type, uniqueKey, authorUID, authorName, payload);
            return null;
        });

        // Returns null, so no menu item appears, unless the message type is 2 and its content is a
        // WKImageContent.
        EndpointManager.getInstance().setMethod("favorite_image_popup", "wk_chat_popup_item", 95, object -> {
            if (!(object instanceof WKMsg)) return null;
            WKMsg wkMsg = (WKMsg) object;
            if (wkMsg.type != 2) return null;
            if (!(wkMsg.baseContentMsgModel instanceof WKImageContent)) return null;

            return new ChatItemPopupMenu(com.chat.base.R.mipmap.msg_fave, getString(com.chat.base.R.string.favorite), (mMsg, iConversationContext) -> {
                if (mMsg == null) return;
                if (!(mMsg.baseContentMsgModel instanceof WKImageContent)) return;
                WKImageContent imageContent = (WKImageContent) mMsg.baseContentMsgModel;
                // An empty URL means the image has not been uploaded yet, so nothing is sent.
                if (TextUtils.isEmpty(imageContent.url)) {
                    WKToastUtils.getInstance().showToastNormal(getString(R.string.favorite_image_not_uploaded));
                    return;
                }
                JSONObject payload = new JSONObject();
                // The stored content is the display URL from getShowUrl, which the adapter later
                // loads.
                payload.put("content", WKApiConfig.getShowUrl(imageContent.url));
                payload.put("width", imageContent.width);
                payload.put("height", imageContent.height);
                // Unlike the text path there is no time fallback: if both IDs are empty,
                // addFavorite rejects the request.
                String uniqueKey = mMsg.messageID;
                if (TextUtils.isEmpty(uniqueKey)) uniqueKey = mMsg.clientMsgNO;
                addFavorite(FavoriteEntity.TYPE_IMAGE, uniqueKey, getAuthorUID(mMsg), getAuthorName(mMsg), payload);
            });
        });

        EndpointManager.getInstance().setMethod("personal_center_favorite", "personal_center", 1, object -> new PersonalInfoMenu(R.drawable.icon_favorite, getString(R.string.favorite_my), () -> {
            Context ctx = getContext();
            if (ctx == null) return;
            Intent intent = new Intent(ctx, FavoriteActivity.class);
            // NEW_TASK is set because the start comes from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }));
    }

    private void addFavorite(int type, String uniqueKey, String authorUID, String authorName, JSONObject payload) {
        // Shared guard for every add path: nothing is sent without a key.
        if (TextUtils.isEmpty(uniqueKey)) {
            WKToastUtils.getInstance().showToastNormal(getString(R.string.favorite_failed));
            return;
        }
        FavoriteModel.getInstance().add(type, uniqueKey, authorUID, authorName, payload, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                WKToastUtils.getInstance().showToastNormal(getString(R.string.favorite_success));
            }

            @Override
            public void onFail(int code, String msg) {
                // The server's message is shown if present, otherwise the generic failure text.
                WKToastUtils.getInstance().showToastNormal(TextUtils.isEmpty(msg) ? getString(R.string.favorite_failed) : msg);
            }
        });
    }

    /**
     * Order is fromUID, then the sender channel's ID, then "".
     */
    private static String getAuthorUID(WKMsg msg) {
        if (!TextUtils.isEmpty(msg.fromUID)) return msg.fromUID;
        WKChannel from = msg.getFrom();
        return from == null ? "" : from.channelID;
    }

    /**
     * Order is the sender channel's name, its remark, then name and remark of the personal channel
     * looked up by author UID, else "".
     */
    private static String getAuthorName(WKMsg msg) {
        WKChannel from = msg.getFrom();
        if (from != null) {
            if (!TextUtils.isEmpty(from.channelName)) return from.channelName;
            if (!TextUtils.isEmpty(from.channelRemark)) return from.channelRemark;
        }
        String uid = getAuthorUID(msg);
        if (!TextUtils.isEmpty(uid)) {
            WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(uid, WKChannelType.PERSONAL);
            if (channel != null) {
                if (!TextUtils.isEmpty(channel.channelName)) return channel.channelName;
                if (!TextUtils.isEmpty(channel.channelRemark)) return channel.channelRemark;
            }
        }
        return "";
    }
}
