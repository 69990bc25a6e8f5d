package com.chat.base.endpoint.entity;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

/**
 * Asks the chat picker ("chat_show_choose_chat") for chats, showing the content being sent.
 */
public class ChooseChatMenu {
    public ChatChooseContacts chatChooseContacts;
    /**
     * The content being sent, shown in the picker.
     */
    public WKMessageContent content;

    /**
     * chatChooseContacts receives the chats picked, or null or empty when cancelled.
     */
    public ChooseChatMenu(ChatChooseContacts chatChooseContacts, WKMessageContent content) {
        this.chatChooseContacts = chatChooseContacts;
        this.content = content;
    }
}
