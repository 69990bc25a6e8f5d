/*
 * Binds the chat list of one conversation, choosing each row's provider by its message type. It
 * keeps the conversation context so providers can reach the open chat through
 * getConversationContext.
 */
package com.chat.base.msg;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;

import java.util.List;

/**
 * The chat list of a conversation: each row is drawn by the provider registered for its message type.
 */
public class ChatAdapter extends BaseProviderMultiAdapter<WKUIChatMsgItemEntity> {
    private final IConversationContext conversationContext;

    public ChatAdapter(IConversationContext conversationContext, List<WKUIChatMsgItemEntity> list) {
        super(list);
        this.conversationContext = conversationContext;
        // Providers are taken as a snapshot when the adapter is built, so a type registered later
        // is not drawn by this adapter.
        for (WKChatBaseProvider provider : WKMsgItemViewManager.getInstance().getChatItemProviders()) {
            addItemProvider(provider);
        }
    }

    @Override
    protected int getItemType(@NonNull List<? extends WKUIChatMsgItemEntity> data, int position) {
        // The row's view type is its message's type, which picks the provider that draws the row.
        return data.get(position).wkMsg.type;
    }

    public IConversationContext getConversationContext() {
        return conversationContext;
    }
}
