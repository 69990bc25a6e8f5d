/*
 * Renders a location message as a chat bubble, and opens a full location screen when the bubble is
 * tapped. getChatViewItem inflates the cell layout. setData then fills it from the message's
 * WKLocationContent: title and address with fallbacks, a capped bubble width, and either the
 * preview image chosen by getShowUrl or a pin icon. resetCellBackground shapes the bubble by its
 * neighbouring messages, and resetCellListener attaches the long-press handler, each on top of the
 * base provider's work.
 */
package com.chat.map.provider;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.base.config.WKApiConfig;
import com.chat.base.glide.GlideUtils;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKMsgBgType;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.views.BubbleLayout;
import com.chat.map.R;
import com.chat.map.msgmodel.WKLocationContent;
import com.chat.map.ui.ShowLocationActivity;

import java.io.File;
import java.util.Locale;

/**
 * 位置消息气泡：使用静态预览图，无预览图时显示定位图标。
 */
public class WKLocationProvider extends WKChatBaseProvider {

    @Override
    protected View getChatViewItem(ViewGroup parentView, WKChatIteMsgFromType msgFromType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.chat_item_location, parentView, false);
    }

    @Override
    protected void setData(int position, View parentView, WKUIChatMsgItemEntity uiChatMsgItemEntity, WKChatIteMsgFromType msgFromType) {
        // Any other content type leaves the view untouched.
        if (!(uiChatMsgItemEntity.wkMsg.baseContentMsgModel instanceof WKLocationContent)) {
            return;
        }
        WKLocationContent content = (WKLocationContent) uiChatMsgItemEntity.wkMsg.baseContentMsgModel;

        LinearLayout locationView = parentView.findViewById(R.id.locationView);
        BubbleLayout contentLayout = parentView.findViewById(R.id.contentLayout);
        TextView titleTv = parentView.findViewById(R.id.locationTitleTv);
        TextView addressTv = parentView.findViewById(R.id.locationAddressTv);
        ImageView imageIv = parentView.findViewById(R.id.locationImageIv);
        ImageView pinIv = parentView.findViewById(R.id.locationPinIv);

        locationView.setGravity(msgFromType == WKChatIteMsgFromType.RECEIVED ? Gravity.START : Gravity.END);
        // The bubble is as wide as the base provider allows for this message, but never wider than
        // 240 dp.
        int width = Math.min(AndroidUtilities.dp(240), getViewWidth(msgFromType, uiChatMsgItemEntity));
        contentLayout.getLayoutParams().width = width;

        String title = content.title;
        String address = content.address;
        // Example: an empty title with address "X" makes the title "X"; the address then equals
        // the title, so it is replaced by coordinates such as "31.23040, 121.47370". Locale.US
        // keeps a dot as the decimal separator on any device locale.
        if (TextUtils.isEmpty(title)) {
            title = TextUtils.isEmpty(address) ? getContext().getString(R.string.location) : address;
        }
        if (TextUtils.isEmpty(address) || TextUtils.equals(address, title)) {
            address = String.format(Locale.US, "%.5f, %.5f", content.lat, content.lng);
        }
        titleTv.setText(title);
        addressTv.setText(address);

        String showUrl = getShowUrl(content);
        if (TextUtils.isEmpty(showUrl)) {
            // Clearing the drawable stops an image from an earlier binding of this view from
            // showing behind the pin.
            imageIv.setImageDrawable(null);
            pinIv.setVisibility(View.VISIBLE);
        } else {
            pinIv.setVisibility(View.GONE);
            GlideUtils.getInstance().showImg(getContext(), showUrl, imageIv);
        }

        // Called here as well, so a rebound cell takes the bubble shape for its current
        // neighbours.
        resetCellBackground(parentView, uiChatMsgItemEntity, msgFromType);

        String fTitle = title;
        // The tap passes the stored address, which may be empty, not the coordinate text shown in
        // the cell.
        String fAddress = content.address;
        contentLayout.setOnClickListener(v -> {
            ShowLocationActivity.start(getContext(), fTitle, fAddress, content.lat, content.lng);
        });
    }

    /**
     * A local file is used only when it exists and is not empty; otherwise the remote url is
     * resolved through WKApiConfig.getShowUrl. An empty result tells setData to show the pin.
     */
    private static String getShowUrl(WKLocationContent content) {
        if (!TextUtils.isEmpty(content.localPath)) {
            File file = new File(content.localPath);
            if (file.exists() && file.length() > 0) {
                return file.getAbsolutePath();
            }
        }
        if (!TextUtils.isEmpty(content.url)) {
            return WKApiConfig.getShowUrl(content.url);
        }
        return "";
    }

    @Override
    public int getItemViewType() {
        // The same value is passed to BubbleLayout.setAll in resetCellBackground.
        return 6;
    }

    @Override
    public void resetCellBackground(View parentView, WKUIChatMsgItemEntity uiChatMsgItemEntity, WKChatIteMsgFromType msgFromType) {
        super.resetCellBackground(parentView, uiChatMsgItemEntity, msgFromType);
        // The background type is worked out from the previous, current and next messages, so the
        // bubble's shape depends on the messages around it.
        WKMsgBgType msgBgType = getMsgBgType(uiChatMsgItemEntity.previousMsg, uiChatMsgItemEntity.wkMsg, uiChatMsgItemEntity.nextMsg);
        BubbleLayout contentLayout = parentView.findViewById(R.id.contentLayout);
        if (contentLayout != null) {
            contentLayout.setAll(msgBgType, msgFromType, 6);
        }
    }

    @Override
    public void resetCellListener(int position, final View parentView, final WKUIChatMsgItemEntity uiChatMsgItemEntity, final WKChatIteMsgFromType msgFromType) {
        super.resetCellListener(position, parentView, uiChatMsgItemEntity, msgFromType);
        BubbleLayout contentLayout = parentView.findViewById(R.id.contentLayout);
        if (contentLayout != null) {
            // The long-press handler is attached to the bubble view itself.
            addLongClick(contentLayout, uiChatMsgItemEntity);
        }
    }
}
