/*
 * Sets up the sticker module once through init(). It keeps a weak reference to the application
 * context, which getString and StickerManager use for resources. It registers the gif, vector and
 * emoji message content types and their item view providers, and marks message types 3, 12 and 13
 * in the endpoint config. It also adds the sticker panel button to the chat toolbar. The
 * long-press popup entry is shown only when canAddToSticker accepts the message, and addToSticker
 * then passes the message's URL, size and format to StickerManager.addCustomByPath and shows a
 * toast with the outcome.
 */
package com.chat.sticker;

import android.content.Context;
import android.text.TextUtils;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatItemPopupMenu;
import com.chat.base.endpoint.entity.ChatToolBarMenu;
import com.chat.base.endpoint.entity.MsgConfig;
import com.chat.base.msg.IConversationContext;
import com.chat.base.msg.model.WKGifContent;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.utils.WKToastUtils;
import com.chat.sticker.msg.WKEmojiStickerContent;
import com.chat.sticker.msg.WKVectorStickerContent;
import com.chat.sticker.provider.WKStickerProvider;
import com.chat.sticker.ui.StickerPanelView;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.msgmodel.WKImageContent;

import java.lang.ref.WeakReference;

public class WKStickerApplication {
    /**
     * This is null until init() runs, and its target may be collected, so getContext() can return
     * null.
     */
    private WeakReference<Context> mContext;

    private static class Binder {
        static final WKStickerApplication application = new WKStickerApplication();
    }

    public static WKStickerApplication getInstance() {
        return Binder.application;
    }

    private WKStickerApplication() {

    }

    public Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    private String getString(int res) {
        Context context = getContext();
        return context == null ? "" : context.getString(res);
    }

    public void init(Context appContext) {
        // Stores the application context rather than the context passed in, so an Activity is not
        // held through this singleton.
        mContext = new WeakReference<>(appContext.getApplicationContext());

        // gif 表情注册内容类型 + provider
        WKIM.getInstance().getMsgManager().registerContentMsg(WKGifContent.class);
        // 矢量表情注册内容类型 + provider
        WKIM.getInstance().getMsgManager().registerContentMsg(WKVectorStickerContent.class);
        // The provider type numbers 3, 12 and 13 match the msg_config keys below and the types
        // accepted in canAddToSticker.
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(3, new WKStickerProvider.Gif());
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(12, new WKStickerProvider.VectorSticker());
        // Emoji 表情注册内容类型 + provider
        WKIM.getInstance().getMsgManager().registerContentMsg(WKEmojiStickerContent.class);
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(13, new WKStickerProvider.EmojiSticker());

        EndpointManager.getInstance().setMethod("msg_config3", object -> new MsgConfig(true));
        EndpointManager.getInstance().setMethod("msg_config12", object -> new MsgConfig(true));
        EndpointManager.getInstance().setMethod("msg_config13", object -> new MsgConfig(true));
        EndpointManager.getInstance().setMethod("is_register_sticker", object -> true);

        // 聊天输入面板表情按钮
        EndpointManager.getInstance().setMethod("wk_chat_tool_bar_sticker", "wk_chat_tool_bar", 100, object -> {
            // Returning null means no toolbar button for this call, either because the argument is
            // not a conversation or because the chat has no activity. Each call builds a new
            // StickerPanelView.
            if (!(object instanceof IConversationContext)) return null;
            IConversationContext context = (IConversationContext) object;
            if (context.getChatActivity() == null) return null;
            StickerPanelView panelView = new StickerPanelView(context.getChatActivity(), context);
            return new ChatToolBarMenu("chat_toolbar_sticker", R.mipmap.wksticker_toolbar_emoji,
                    R.mipmap.wksticker_toolbar_emoji, panelView, (isSelected, iContext) -> {
                        // no-op
                    });
        });
        // 聊天长按菜单 "添加到表情库"，入库依据选中消息的实际内容(图片 url / gif url)。
        EndpointManager.getInstance().setMethod("wksticker_add_popup", "wk_chat_popup_item", 94, object -> {
            // Returning null hides the "add to sticker" item for messages that cannot be added.
            if (!(object instanceof WKMsg)) return null;
            WKMsg msg = (WKMsg) object;
            if (!canAddToSticker(msg)) return null;
            return new ChatItemPopupMenu(com.chat.base.R.mipmap.msg_fave,
                    getString(R.string.wksticker_add_to_sticker),
                    (m, ctx) -> addToSticker(m));
        });
    }

    /** 图片消息及栅格格式的表情消息可加入表情库；阅后即焚消息不可。 */
    private static boolean canAddToSticker(WKMsg msg) {
        if (msg == null || msg.baseContentMsgModel == null) return false;
        if (msg.flame == 1) return false;
        // Image messages are accepted only when the type is 2 and the content really is a
        // WKImageContent.
        if (msg.type == 2 && msg.baseContentMsgModel instanceof WKImageContent) {
            return true;
        }
        // gif / 矢量 / emoji 表情消息仅栅格格式可加入
        if ((msg.type == 3
                || msg.type == 12
                || msg.type == 13)
                && msg.baseContentMsgModel instanceof WKGifContent) {
            // For gif, vector and emoji types the content must be a WKGifContent whose format
            // passes isRasterFormat. An empty format counts as gif and is accepted.
            return StickerManager.isRasterFormat(((WKGifContent) msg.baseContentMsgModel).format);
        }
        return false;
    }

    private void addToSticker(WKMsg msg) {
        if (msg == null) return;
        String path;
        int width;
        int height;
        String format;
        // Image content guesses its format from the URL and defaults to "jpg". Gif content keeps
        // its own format, and falls back to the URL with a default of "gif" only when the format
        // is empty.
        if (msg.baseContentMsgModel instanceof WKImageContent) {
            WKImageContent img = (WKImageContent) msg.baseContentMsgModel;
            path = img.url;
            width = img.width;
            height = img.height;
            format = StickerManager.formatFromName(path, "jpg");
        } else if (msg.baseContentMsgModel instanceof WKGifContent) {
            WKGifContent gif = (WKGifContent) msg.baseContentMsgModel;
            path = gif.url;
            width = gif.width;
            height = gif.height;
            format = TextUtils.isEmpty(gif.format) ? StickerManager.formatFromName(path, "gif") : gif.format;
        } else {
            return;
        }
        // An empty URL means there is nothing remote to store, so the user gets the "not uploaded"
        // toast and no request is made.
        if (TextUtils.isEmpty(path)) {
            WKToastUtils.getInstance().showToastNormal(getString(R.string.wksticker_not_uploaded));
            return;
        }
        // On failure the toast shows the server message, or the generic failure text when that
        // message is empty.
        StickerManager.getInstance().addCustomByPath(path, width, height, format, (success, msgStr) ->
                WKToastUtils.getInstance().showToastNormal(success ? getString(R.string.wksticker_add_success) : (TextUtils.isEmpty(msgStr) ? getString(R.string.wksticker_add_failed) : msgStr)));
    }
}
