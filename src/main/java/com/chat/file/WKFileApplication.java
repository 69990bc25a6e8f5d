/*
 * Plugs file messages into the chat app. init registers FileContent, a renderer and a message
 * config for content type 8, a choose-file chat menu entry and a forward_file endpoint. Choosing a
 * file records the conversation weakly and opens PickFileActivity; postFilePicked or
 * postFilePickError later consume that record on the main thread, sending a FileContent or showing
 * a toast. Forwarding checks that the local file exists and is within FileUtils.MAX_FILE_SIZE,
 * then asks the user for chats and sends one FileContent to each. Until init runs, getContext
 * returns null and strings fall back to empty or literal text.
 */
package com.chat.file;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatChooseContacts;
import com.chat.base.endpoint.entity.ChatFunctionMenu;
import com.chat.base.endpoint.entity.ChooseChatMenu;
import com.chat.base.endpoint.entity.MsgConfig;
import com.chat.base.endpoint.entity.SendFileMenu;
import com.chat.base.msg.IConversationContext;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.utils.WKToastUtils;
import com.chat.file.msgitem.FileContent;
import com.chat.file.msgitem.WKFileProvider;
import com.chat.file.ui.PickFileActivity;
import com.chat.file.utils.FileUtils;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 文件模块接入口：负责注册 FILE(8) 消息内容类型、渲染 Provider、聊天菜单入口，
 * 以及转发本地文件。
 */
public class WKFileApplication {
    /**
     * Bound to the main looper so that pick results posted from any thread touch
     * pendingConversation and show toasts on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WKFileApplication() {
    }

    /**
     * Class initialization creates the single instance once, on the first getInstance call, even
     * when several threads call it.
     */
    private static class Binder {
        static final WKFileApplication application = new WKFileApplication();
    }

    public static WKFileApplication getInstance() {
        return Binder.application;
    }

    /**
     * Stays null until init runs, and getContext then returns null.
     */
    private WeakReference<Context> mContext;
    /** 选文时记下发起选择的会话，用弱引用持有，避免引用已销毁的会话。 */
    private WeakReference<IConversationContext> pendingConversation;

    public Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    /**
     * Falls back to the literal prefix before init or after the context is collected, so the
     * result is never null.
     */
    public String getLastMsgPrefix() {
        Context ctx = getContext();
        return ctx == null ? "[文件]" : ctx.getString(R.string.wkfile_last_msg);
    }

    public void init(Context context) {
        // Keeps the application context rather than the passed one, so the singleton does not hold
        // on to a screen.
        mContext = new WeakReference<>(context.getApplicationContext());

        WKIM.getInstance().getMsgManager().registerContentMsg(FileContent.class);
        // The provider uses content type 8, matching the suffix of the msg_config8 key registered
        // next.
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(
                8, new WKFileProvider());
        EndpointManager.getInstance().setMethod("msg_config8",
                pojo -> new MsgConfig(true));

        // The menu's title is read through getString each time this endpoint is invoked, because
        // the call sits inside the lambda; its action is chooseAndSend.
        EndpointManager.getInstance().setMethod("chat_function_chooseFile",
                "chat_function", 85, pojo -> new ChatFunctionMenu(
                        "chooseFile",
                        R.drawable.icon_func_file,
                        getString(R.string.wkfile_title),
                        this::chooseAndSend));

        // Any argument that is not a SendFileMenu is ignored, and the endpoint returns null in
        // every case.
        EndpointManager.getInstance().setMethod("forward_file", pojo -> {
            if (pojo instanceof SendFileMenu) {
                forwardLocalFile((SendFileMenu) pojo);
            }
            return null;
        });
    }

    private String getString(int resId) {
        Context ctx = getContext();
        return ctx == null ? "" : ctx.getString(resId);
    }

    private void chooseAndSend(IConversationContext conversation) {
        // Returns without touching pendingConversation when there is no activity to start the
        // picker from, so any earlier pending conversation is kept.
        if (conversation == null || conversation.getChatActivity() == null) return;
        // 记下发起选择的会话，选完文件后发送到该会话。
        pendingConversation = new WeakReference<>(conversation);
        Intent intent = new Intent(conversation.getChatActivity(),
                PickFileActivity.class);
        conversation.getChatActivity().startActivity(intent);
    }

    /**
     * 清空记下的会话。
     */
    public void onFilePicked(Object usableFile) {
        // usableFile is discarded; unlike the post methods, this clears the field on the caller's
        // thread, so a later postFilePicked sends nothing.
        pendingConversation = null;
    }

    /**
     * 在主线程清空记下的会话并提示错误信息。
     */
    public void postFilePickError(final String message) {
        mainHandler.post(() -> {
            pendingConversation = null;
            WKToastUtils.getInstance().showToastNormal(message);
        });
    }

    /**
     * 在主线程把选中的文件发送到记下的会话。
     */
    public void postFilePicked(final String name, final long size, final String localPath) {
        mainHandler.post(() -> {
            // Reading and clearing happen in one main-thread task, so each pick is sent at most
            // once; a second postFilePicked finds null and drops the file.
            final IConversationContext ctx =
                    pendingConversation == null ? null : pendingConversation.get();
            pendingConversation = null;
            if (ctx == null) {
                // 会话已不存在 → 静默丢弃，避免发到错误的会话。
                return;
            }
            ctx.sendMessage(new FileContent(name, size, localPath));
        });
    }


    /**
     * 转发本地文件：选择会话后逐个发送。
     */
    private void forwardLocalFile(SendFileMenu menu) {
        // A null or empty path returns silently, with no toast, unlike the missing-file case
        // below.
        if (TextUtils.isEmpty(menu.getLocalPath())) return;
        final File file = new File(menu.getLocalPath());
        if (!file.exists() || !file.isFile()) {
            Context ctx = getContext();
            if (ctx != null) {
                WKToastUtils.getInstance().showToastNormal(ctx.getString(R.string.wkfile_not_exist));
            }
            return;
        }
        // A menu size of zero or less is replaced by the length on disk; for example, size 0 with
        // a 3 MB file gives 3 MB for both the limit check and the messages.
        long size = menu.getSize() > 0 ? menu.getSize() : file.length();
        // 超过 100MB 不允许转发
        if (size > FileUtils.MAX_FILE_SIZE) {
            Context ctx = getContext();
            if (ctx != null) {
                WKToastUtils.getInstance().showToastNormal(
                        ctx.getString(R.string.wkfile_too_large));
            }
            return;
        }
        // Falls back to the file's own name when the menu gives none.
        final String name = TextUtils.isEmpty(menu.getName()) ? file.getName() : menu.getName();
        // This instance is only the chooser's preview; each chosen channel is sent its own new
        // FileContent.
        FileContent preview = new FileContent(name, size, file.getAbsolutePath());
        EndpointManager.getInstance().invoke("chat_show_choose_chat",
                new ChooseChatMenu(
                        new ChatChooseContacts(channelList -> {
                            // A null or empty selection sends nothing and shows no toast;
                            // otherwise one toast follows the loop, after all sends have been
                            // issued.
                            if (channelList == null || channelList.isEmpty()) return;
                            for (WKChannel channel : channelList) {
                                WKIM.getInstance().getMsgManager().send(
                                        new FileContent(name, size, file.getAbsolutePath()), channel);
                            }
                            Context ctx = getContext();
                            if (ctx != null) {
                                WKToastUtils.getInstance().showToastNormal(
                                        ctx.getString(R.string.wkfile_forwarded));
                            }
                        }),
                        preview));
    }
}
