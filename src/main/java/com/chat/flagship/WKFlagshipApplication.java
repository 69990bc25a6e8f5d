/*
 * Holds one lazily created, process-wide instance that sets up the flagship chat features. `init`
 * stores the application context weakly and initializes the receipt and reaction managers. It also
 * registers the screenshot message content and its item view provider, starts screenshot handling,
 * and adds two image-editing endpoints. `getContext` and `getString` read the stored context, so
 * they yield null or an empty string before `init` runs or after the context is collected. The
 * "edit_img" endpoint opens the image editor for an activity result or with a callback, and
 * "editMsg" opens it and then forwards the edited image to chats the user picks.
 */
package com.chat.flagship;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.EditImgMenu;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.flagship.R;
import com.chat.flagship.imgedit.ImageEditActivity;
import com.chat.flagship.reaction.ReactionManager;
import com.chat.flagship.receipt.ReceiptManager;
import com.chat.flagship.screenshot.ScreenshotManager;
import com.chat.flagship.screenshot.WKScreenshotContent;
import com.chat.flagship.screenshot.WKScreenshotProvider;
import com.xinbida.wukongim.WKIM;

import java.lang.ref.WeakReference;

public class WKFlagshipApplication {
    /**
     * Weak, so this holder never keeps the context alive; it stays null until init runs.
     */
    private WeakReference<Context> mContext;

    /**
     * The JVM creates the nested holder's static instance once, on the first getInstance call,
     * which gives lazy, thread-safe creation without locking.
     */
    private static class Binder {
        static final WKFlagshipApplication application = new WKFlagshipApplication();
    }

    private WKFlagshipApplication() {
    }

    public static WKFlagshipApplication getInstance() {
        return WKFlagshipApplication.Binder.application;
    }

    public Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    public String getString(int resId, Object... args) {
        Context ctx = getContext();
        if (ctx == null) return "";
        // With no args the plain getString is used, so no format arguments are applied; null args
        // are handled the same as an empty array.
        return (args == null || args.length == 0)
                ? ctx.getString(resId)
                : ctx.getString(resId, args);
    }

    public void init(Context context) {
        // Stores the application context rather than the passed one, so no activity is retained; a
        // null context throws here before any manager is initialized.
        mContext = new WeakReference<>(context.getApplicationContext());
        ReceiptManager.getInstance().init(context);
        ReactionManager.getInstance().init(context);
        WKIM.getInstance().getMsgManager().registerContentMsg(WKScreenshotContent.class);
        // Adds the screenshot item view provider under key 20, after its content class has been
        // registered with the message manager.
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(
                20, new WKScreenshotProvider());
        ScreenshotManager.getInstance().init();
        initImageEdit();
    }

    /**
     * 注册图片编辑相关 Endpoint。
     */
    private void initImageEdit() {
        EndpointManager.getInstance().setMethod("edit_img",
                object -> {
                    // Ignores anything that is not an EditImgMenu or has an empty path; every
                    // branch returns null, so invokers never get a value back.
                    if (!(object instanceof EditImgMenu)) return null;
                    EditImgMenu menu = (EditImgMenu) object;
                    if (TextUtils.isEmpty(menu.path)) return null;
                    // With a fragment that has a context, the editor's result comes back through
                    // that fragment's activity result under menu.requestCode.
                    if (menu.fragment != null && menu.fragment.getContext() != null) {
                        Intent intent = new Intent(menu.fragment.getContext(), ImageEditActivity.class);
                        intent.putExtra("path", menu.path);
                        intent.putExtra("for_picture_selector", true);
                        menu.fragment.startActivityForResult(intent, menu.requestCode);
                    } else {
                        // Otherwise the result goes to menu.iBack, using menu.context or the
                        // stored application context; if neither exists, nothing happens.
                        Context ctx = menu.context != null ? menu.context : getContext();
                        if (ctx != null) {
                            ImageEditActivity.startForCallback(ctx, menu.path, menu.iBack);
                        }
                    }
                    return null;
                });

        // 编辑图片后选择会话转发（editMsg）
        EndpointManager.getInstance().setMethod("editMsg", object -> {
            if (!(object instanceof com.chat.base.endpoint.entity.EditMsgMenu)) return null;
            com.chat.base.endpoint.entity.EditMsgMenu menu = (com.chat.base.endpoint.entity.EditMsgMenu) object;
            // Returns early when the URL is empty; otherwise the editor is started from the menu's
            // context with a callback.
            if (TextUtils.isEmpty(menu.getUrl())) return null;
            ImageEditActivity.startForCallback(
                    menu.getContext(),
                    menu.getUrl(),
                    (baseResult, path) -> {
                        // Forwarding is skipped when the editor callback supplies an empty path.
                        if (TextUtils.isEmpty(path)) return;
                        // 选择好友转发
                        com.chat.base.endpoint.entity.ChatChooseContacts chooseContacts =
                                new com.chat.base.endpoint.entity.ChatChooseContacts(list -> {
                                    // Sends a separate WKImageContent built from the edited path
                                    // to each chosen channel, then shows one toast after all sends
                                    // if a context is still available.
                                    if (list == null || list.isEmpty()) return;
                                    for (com.xinbida.wukongim.entity.WKChannel channel : list) {
                                        WKIM.getInstance().getMsgManager().send(
                                                new com.xinbida.wukongim.msgmodel.WKImageContent(path),
                                                channel);
                                    }
                                    Context ctx = getContext();
                                    if (ctx != null) {
                                        com.chat.base.utils.WKToastUtils.getInstance()
                                                .showToastNormal(
                                                        ctx.getString(R.string.wkflag_edit_sent));
                                    }
                                });
                        // Opens the chat chooser through an endpoint, passing the callback above
                        // and an image content for the same path.
                        EndpointManager.getInstance().invoke(
                                "chat_show_choose_chat",
                                new com.chat.base.endpoint.entity.ChooseChatMenu(
                                        chooseContacts, new com.xinbida.wukongim.msgmodel.WKImageContent(path)));
                    });
            return null;
        });
    }
}
