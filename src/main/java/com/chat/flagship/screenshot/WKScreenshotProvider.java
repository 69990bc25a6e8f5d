/*
 * Renders type-20 messages in the shared system-message layout. The tip text gets a rounded
 * background span, and tapping the row hides the soft keyboard. All drawing happens in convert,
 * while getChatViewItem returns null and setData does nothing. getTip rebuilds the content object
 * when the message has not been decoded yet.
 */
package com.chat.flagship.screenshot;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.R;
import com.chat.base.msg.ChatAdapter;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.ui.components.SystemMsgBackgroundColorSpan;
import com.chat.base.utils.AndroidUtilities;

import org.json.JSONObject;

/**
 * 截屏提醒消息的会话内渲染(系统提示样式)
 */
public class WKScreenshotProvider extends WKChatBaseProvider {

    @Override
    protected View getChatViewItem(ViewGroup parentView, WKChatIteMsgFromType chatIteMsgFromType) {
        return null;
    }

    @Override
    protected void setData(int position, View itemView, WKUIChatMsgItemEntity msgModel, WKChatIteMsgFromType chatIteMsgFromType) {
    }

    @Override
    public int getItemViewType() {
        // Matches the type set in WKScreenshotContent.
        return 20;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_system_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, WKUIChatMsgItemEntity msgEntity) {
        super.convert(helper, msgEntity);
        helper.getView(R.id.systemRootView).setOnClickListener(v -> {
            // The keyboard is hidden only when the adapter is a ChatAdapter; otherwise a tap does
            // nothing.
            if (getAdapter() instanceof ChatAdapter) {
                ((ChatAdapter) getAdapter()).getConversationContext().hideSoftKeyboard();
            }
        });
        TextView contentTv = helper.getView(R.id.contentTv);
        String content = getTip(msgEntity);
        contentTv.setShadowLayer(AndroidUtilities.dp(5), 0, 0, 0);
        SpannableString contentSpan = new SpannableString(content);
        SystemMsgBackgroundColorSpan backgroundColorSpan = new SystemMsgBackgroundColorSpan(
                ContextCompat.getColor(getContext(), R.color.colorSystemBg),
                AndroidUtilities.dp(5), AndroidUtilities.dp(10));
        // The span covers the whole text. When the tip is "", it covers zero characters.
        contentSpan.setSpan(backgroundColorSpan, 0, content.length(), 0);
        contentTv.setText(contentSpan);
    }

    /**
     * Prefers the already decoded content, then parses the raw JSON, then falls back to an empty
     * instance. In the last case getShowName works from the message's fromUID alone.
     */
    private String getTip(WKUIChatMsgItemEntity msgModel) {
        if (msgModel.wkMsg != null) {
            WKScreenshotContent screenshotContent = null;
            if (msgModel.wkMsg.baseContentMsgModel instanceof WKScreenshotContent) {
                screenshotContent = (WKScreenshotContent) msgModel.wkMsg.baseContentMsgModel;
            } else if (!TextUtils.isEmpty(msgModel.wkMsg.content)) {
                try {
                    // Parse or cast failures are swallowed, leaving screenshotContent null for the
                    // fallback below.
                    screenshotContent = (WKScreenshotContent) new WKScreenshotContent().decodeMsg(new JSONObject(msgModel.wkMsg.content));
                } catch (Exception ignored) {
                }
            }
            if (screenshotContent == null) {
                screenshotContent = new WKScreenshotContent();
            }
            return screenshotContent.getTip(msgModel.wkMsg.fromUID);
        }
        // With no message attached, the row shows empty text.
        return "";
    }
}
