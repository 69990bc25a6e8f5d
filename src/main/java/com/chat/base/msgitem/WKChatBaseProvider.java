package com.chat.base.msgitem;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.R;
import com.chat.base.config.WKConfig;
import com.chat.base.databinding.ChatItemBaseLayoutBinding;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatItemPopupMenu;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.msg.ChatAdapter;
import com.chat.base.msg.IConversationContext;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.views.ChatItemView;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat row of one message type. By default the row is chat_item_base_layout (avatar, sender name,
 * content) with the subclass's chat view as its content; a subclass may use a layout of its own and
 * no chat view, and is then left to fill its row in setData or convert.
 */
public abstract class WKChatBaseProvider extends BaseItemProvider<WKUIChatMsgItemEntity> {

    /** The content view of the row, or null for none. */
    protected abstract View getChatViewItem(ViewGroup parentView, WKChatIteMsgFromType from);

    protected abstract void setData(int position, View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from);

    @Override
    public int getLayoutId() {
        return R.layout.chat_item_base_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WKUIChatMsgItemEntity item) {
        WKMsg msg = item.wkMsg;
        // A row with no message counts as received.
        WKChatIteMsgFromType from = msg != null && TextUtils.equals(msg.fromUID, WKConfig.getInstance().getUid())
                ? WKChatIteMsgFromType.SEND : WKChatIteMsgFromType.RECEIVED;
        if (helper.itemView instanceof ChatItemView && msg != null) {
            ChatItemBaseLayoutBinding binding = ChatItemBaseLayoutBinding.bind(helper.itemView);
            // The chat view is made once a row and direction, and reused when the row is bound again.
            if (binding.viewContentLayout.getChildCount() == 0 || binding.viewContentLayout.getTag() != from) {
                binding.viewContentLayout.removeAllViews();
                View chatView = getChatViewItem(binding.viewContentLayout, from);
                if (chatView != null) binding.viewContentLayout.addView(chatView);
                binding.viewContentLayout.setTag(from);
            }
            boolean received = from == WKChatIteMsgFromType.RECEIVED;
            binding.wkBaseContentLayout.setGravity(received ? Gravity.START : Gravity.END);
            binding.avatarView.setVisibility(received ? View.VISIBLE : View.GONE);
            if (received) binding.avatarView.showAvatar(msg.fromUID, WKChannelType.PERSONAL);
            // In a group the sender's name stands above what they sent.
            WKChannel sender = received && msg.channelType == WKChannelType.GROUP ? msg.getFrom() : null;
            binding.receivedNameTv.setVisibility(sender == null ? View.GONE : View.VISIBLE);
            if (sender != null) {
                binding.receivedNameTv.setText(TextUtils.isEmpty(sender.channelRemark) ? sender.channelName : sender.channelRemark);
            }
        }
        int position = helper.getBindingAdapterPosition();
        // setData runs before the background and the listeners, so they act on the filled views.
        setData(position, helper.itemView, item, from);
        resetCellBackground(helper.itemView, item, from);
        resetCellListener(position, helper.itemView, item, from);
    }

    /** Shapes the row's bubble; runs on every bind and may run again from setData. */
    public void resetCellBackground(View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from) {
    }

    /** Attaches the row's listeners; runs on every bind. */
    public void resetCellListener(int position, View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from) {
    }

    /** The widest the content may be: the screen less the avatar and the margins. */
    protected int getViewWidth(WKChatIteMsgFromType from, WKUIChatMsgItemEntity item) {
        // For example, a screen 1080 px wide at density 3 leaves 1080 − 330 = 750 px for a
        // received row and 1080 − 210 = 870 px for a sent one.
        int margins = AndroidUtilities.dp(from == WKChatIteMsgFromType.RECEIVED ? 110 : 70);
        return getContext().getResources().getDisplayMetrics().widthPixels - margins;
    }

    /** Where the message stands in its run of messages from the same sender. */
    protected WKMsgBgType getMsgBgType(WKMsg previous, WKMsg current, WKMsg next) {
        // A null neighbour, at either end of the list, never joins. For example, the middle
        // message of three from the same sender is CENTER, and a lone one is SINGLE.
        boolean joinsPrevious = sameSender(previous, current);
        boolean joinsNext = sameSender(current, next);
        if (joinsPrevious && joinsNext) return WKMsgBgType.CENTER;
        if (joinsNext) return WKMsgBgType.TOP;
        if (joinsPrevious) return WKMsgBgType.BOTTOM;
        return WKMsgBgType.SINGLE;
    }

    private static boolean sameSender(WKMsg a, WKMsg b) {
        return a != null && b != null && TextUtils.equals(a.fromUID, b.fromUID);
    }

    /** A long press shows the message menu that the modules offer in "wk_chat_popup_item". */
    protected void addLongClick(View view, WKUIChatMsgItemEntity item) {
        view.setOnLongClickListener(v -> {
            List<ChatItemPopupMenu> menus = EndpointManager.getInstance().invokes("wk_chat_popup_item", item.wkMsg);
            // Returning false leaves the long press unconsumed when no module offers an item.
            if (menus.isEmpty()) return false;
            // context is null when the provider sits in an adapter that is not a ChatAdapter. Menu
            // handlers get that null.
            IConversationContext context = getAdapter() instanceof ChatAdapter
                    ? ((ChatAdapter) getAdapter()).getConversationContext() : null;
            List<PopupMenuItem> list = new ArrayList<>();
            for (ChatItemPopupMenu menu : menus) {
                list.add(new PopupMenuItem(menu.text, menu.imageResource, () -> menu.iPopupItemClick.onClick(item.wkMsg, context)));
            }
            WKDialogUtils.getInstance().showScreenPopup(v, list);
            return true;
        });
    }
}
