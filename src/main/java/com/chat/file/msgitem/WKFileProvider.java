/*
 * Renders a chat bubble for a file message and drives its download-and-open cycle. setData fills
 * in the name, icon and size, then bindState picks the progress and status display from whether a
 * usable local file exists and whether FileDownloader is already fetching it. For an outgoing
 * message with no remote url yet, it also registers an upload progress callback. A click opens the
 * local file, reattaches to a running download, or starts a new one with a listener from
 * createListener. Because rows are recycled, the bubble's tag holds the message's clientMsgNO, and
 * every callback compares against it before touching views.
 */
package com.chat.file.msgitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chat.base.config.WKApiConfig;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKMsgBgType;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.net.ud.WKProgressManager;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKToastUtils;
import com.chat.base.views.BubbleLayout;
import com.chat.file.R;
import com.chat.file.utils.FileDownloader;
import com.chat.file.utils.FileUtils;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKMsg;

import java.io.File;

public class WKFileProvider extends WKChatBaseProvider {

    @Override
    protected View getChatViewItem(ViewGroup parent, WKChatIteMsgFromType from) {
        return LayoutInflater.from(getContext()).inflate(R.layout.chat_item_file, parent, false);
    }

    @Override
    protected void setData(int pos, View itemView, WKUIChatMsgItemEntity uiChatMsgItemEntity, WKChatIteMsgFromType from) {
        // For any other content type the method returns at once, so the recycled row keeps
        // whatever the previous binding left in it.
        if (!(uiChatMsgItemEntity.wkMsg.baseContentMsgModel instanceof FileContent)) return;
        WKMsg msg = uiChatMsgItemEntity.wkMsg;
        FileContent content = (FileContent) msg.baseContentMsgModel;

        LinearLayout fileView = itemView.findViewById(R.id.fileView);
        BubbleLayout contentLayout = itemView.findViewById(R.id.contentLayout);
        ImageView iconIv = itemView.findViewById(R.id.fileIconIv);
        TextView nameTv = itemView.findViewById(R.id.fileNameTv);
        TextView sizeTv = itemView.findViewById(R.id.fileSizeTv);
        TextView statusTv = itemView.findViewById(R.id.fileStatusTv);
        ProgressBar progressBar = itemView.findViewById(R.id.fileProgressBar);

        fileView.setGravity(from == WKChatIteMsgFromType.RECEIVED ? Gravity.START : Gravity.END);
        // The bubble width is the smaller of 240dp and the width the base class allows for this
        // row; for example, if getViewWidth returns 200dp, the bubble is 200dp wide.
        int max = Math.min(AndroidUtilities.dp(240), getViewWidth(from, uiChatMsgItemEntity));
        contentLayout.getLayoutParams().width = max;

        // The fallback title is also what picks the icon below, so a nameless file gets the icon
        // for the fallback string.
        String name = TextUtils.isEmpty(content.name) ? getContext().getString(R.string.wkfile_title) : content.name;
        nameTv.setText(FileUtils.middleEllipsize(name, 40));
        iconIv.setImageResource(FileUtils.getIconRes(name));
        sizeTv.setText(FileUtils.formatSize(content.size));

        // The tag must be set before bindState and before any callback fires, since all of them
        // test it. Each rebind overwrites it, so callbacks left over from an earlier binding of
        // this view stop updating it.
        final String tagKey = msg.clientMsgNO;
        contentLayout.setTag(tagKey);
        bindState(contentLayout, statusTv, progressBar, msg, content, from);

        // Upload progress is tracked only for a sent message that has no remote url yet and still
        // has its local file.
        if (from == WKChatIteMsgFromType.SEND && TextUtils.isEmpty(content.url)
                && FileUtils.isLocalFileOk(content.localPath)) {
            // The registration is keyed by clientSeq, while the view check inside compares the tag
            // against clientMsgNO captured in tagKey.
            WKProgressManager.Companion.getInstance().registerProgress(msg.clientSeq, new WKProgressManager.IProgress() {
                @Override
                public void onProgress(Object tag, int progress) {
                    // Unregistering comes before the bound check, so the registration is released
                    // at 100% even if this row now shows another message.
                    if (progress >= 100 && tag != null) {
                        WKProgressManager.Companion.getInstance().unregisterProgress(tag);
                    }
                    // A recycled row now bound to a different message ignores this upload's
                    // progress.
                    if (!TextUtils.equals(tagKey, (String) contentLayout.getTag())) return;
                    if (progress >= 100) {
                        progressBar.setVisibility(View.GONE);
                        statusTv.setText("");
                        statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText(getContext().getString(R.string.wkfile_uploading, progress));
                    }
                }

                @Override
                public void onSuccess(Object tag, String path) {
                    if (tag != null) {
                        WKProgressManager.Companion.getInstance().unregisterProgress(tag);
                    }
                }

                @Override
                public void onFail(Object tag, String err) {
                    if (tag != null) {
                        WKProgressManager.Companion.getInstance().unregisterProgress(tag);
                    }
                }
            });
        }
        // The bubble shape depends on the previous and next messages, so it is recomputed on every
        // bind.
        resetCellBackground(itemView, uiChatMsgItemEntity, from);
        // The click handler captures this binding's views and content and is replaced on each
        // bind.
        contentLayout.setOnClickListener(v -> onClickFile(contentLayout, statusTv, progressBar, msg, content, from));
    }

    /**
     * Handles three cases. If a local file exists, progress is hidden, only received files show
     * the downloaded label, and any download listener for the key is cleared. If a download is
     * running, its current percentage is shown and the listener is rebound to these views without
     * auto-open. Otherwise the download prompt shows when a url exists, and the status is hidden
     * when none does.
     */
    private void bindState(View contentLayout, TextView statusTv, ProgressBar progressBar,
                           WKMsg msg, FileContent content, WKChatIteMsgFromType from) {
        String key = msg.clientMsgNO;
        if (FileUtils.isLocalFileOk(content.localPath)) {
            progressBar.setVisibility(View.GONE);
            if (from == WKChatIteMsgFromType.SEND) {
                statusTv.setVisibility(View.INVISIBLE);
            } else {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.wkfile_downloaded);
            }
            FileDownloader.getInstance().setListener(key, null);
        } else {
            statusTv.setVisibility(View.VISIBLE);
            if (FileDownloader.getInstance().isDownloading(key)) {
                int p = FileDownloader.getInstance().getProgress(key);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(p);
                statusTv.setText(getContext().getString(R.string.wkfile_downloading, p));
                // 重新绑定（防复用错乱）
                FileDownloader.getInstance().setListener(key, createListener(contentLayout, statusTv, progressBar, msg, content, from, false));
            } else {
                progressBar.setVisibility(View.GONE);
                statusTv.setText(TextUtils.isEmpty(content.url) ? "" : getContext().getString(R.string.wkfile_download));
                if (TextUtils.isEmpty(content.url)) {
                    statusTv.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * bound() compares the view tag against this message's key, so UI updates only land while the
     * row still shows this message. openWhenDone is true only for downloads started or joined by a
     * click.
     */
    private FileDownloader.IListener createListener(View contentLayout, TextView statusTv, ProgressBar progressBar,
                                                    WKMsg msg, FileContent content, WKChatIteMsgFromType from, boolean openWhenDone) {
        String key = msg.clientMsgNO;
        Context ctx = getContext();
        return new FileDownloader.IListener() {
            private boolean bound() {
                return TextUtils.equals(key, (String) contentLayout.getTag());
            }

            @Override
            public void onProgress(int progress) {
                if (!bound()) return;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(ctx.getString(R.string.wkfile_downloading, progress));
            }

            @Override
            public void onSuccess(File dst) {
                // 持久化 localPath
                content.localPath = dst.getAbsolutePath();
                msg.baseContentMsgModel = content;
                WKIM.getInstance().getMsgManager().updateContentAndRefresh(key, content, false);
                if (bound()) {
                    progressBar.setVisibility(View.GONE);
                    if (from == WKChatIteMsgFromType.SEND) {
                        statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        statusTv.setVisibility(View.VISIBLE);
                        statusTv.setText(R.string.wkfile_downloaded);
                    }
                }
                // The file opens even if the row has since been rebound, using the bubble's
                // context.
                if (openWhenDone) {
                    FileUtils.openFile(contentLayout.getContext(), dst, content.name);
                }
            }

            @Override
            public void onFail(String err) {
                if (bound()) {
                    progressBar.setVisibility(View.GONE);
                    statusTv.setVisibility(View.VISIBLE);
                    statusTv.setText(R.string.wkfile_download);
                }
                // The failure toast is shown whether or not the row is still bound.
                WKToastUtils.getInstance().showToastNormal(ctx.getString(R.string.wkfile_download_fail));
            }
        };
    }

    /**
     * Checks run in a fixed order: open an existing local file, attach to a running download,
     * refuse when there is no url, then start a new download.
     */
    private void onClickFile(View contentLayout, TextView statusTv, ProgressBar progressBar,
                             WKMsg msg, FileContent content, WKChatIteMsgFromType from) {
        if (FileUtils.isLocalFileOk(content.localPath)) {
            FileUtils.openFile(contentLayout.getContext(), new File(content.localPath), content.name);
            return;
        }
        String key = msg.clientMsgNO;
        if (FileDownloader.getInstance().isDownloading(key)) {
            // This replaces the non-opening listener that bindState attached, so the file opens
            // once the running download finishes.
            FileDownloader.getInstance().setListener(key, createListener(contentLayout, statusTv, progressBar, msg, content, from, true));
            return;
        }
        if (TextUtils.isEmpty(content.url)) {
            WKToastUtils.getInstance().showToastNormal(getContext().getString(R.string.wkfile_not_exist));
            return;
        }
        // With no name, the message's clientMsgNO becomes the file name on disk.
        String fileName = TextUtils.isEmpty(content.name) ? key : content.name;
        File dst = FileUtils.uniqueFile(FileUtils.getDownloadDir(getContext()), fileName);
        // The UI shows 0% at once, before the downloader reports any progress.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        statusTv.setVisibility(View.VISIBLE);
        statusTv.setText(getContext().getString(R.string.wkfile_downloading, 0));
        // The stored url goes through WKApiConfig.getShowUrl before download, and the declared
        // size goes along with it.
        FileDownloader.getInstance().download(key, WKApiConfig.getShowUrl(content.url), dst, content.size,
                createListener(contentLayout, statusTv, progressBar, msg, content, from, true));
    }

    @Override
    public int getItemViewType() {
        return 8;
    }

    @Override
    public void resetCellBackground(View itemView, WKUIChatMsgItemEntity uiChatMsgItemEntity, WKChatIteMsgFromType from) {
        super.resetCellBackground(itemView, uiChatMsgItemEntity, from);
        WKMsgBgType msgBgType = getMsgBgType(uiChatMsgItemEntity.previousMsg, uiChatMsgItemEntity.wkMsg,
                uiChatMsgItemEntity.nextMsg);
        BubbleLayout contentLayout = itemView.findViewById(R.id.contentLayout);
        if (contentLayout == null) return;
        contentLayout.setAll(msgBgType, from, 8);
    }

    @Override
    public void resetCellListener(int pos, View itemView, WKUIChatMsgItemEntity uiChatMsgItemEntity, WKChatIteMsgFromType from) {
        super.resetCellListener(pos, itemView, uiChatMsgItemEntity, from);
        BubbleLayout contentLayout = itemView.findViewById(R.id.contentLayout);
        if (contentLayout == null) return;
        // The long-click handler goes on the bubble itself, the same view that takes the
        // open/download click.
        addLongClick(contentLayout, uiChatMsgItemEntity);
    }
}
