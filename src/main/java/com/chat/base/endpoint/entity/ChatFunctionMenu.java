package com.chat.base.endpoint.entity;

import com.chat.base.msg.IConversationContext;

/**
 * One entry of the chat screen's function panel; the chat screen calls it with the open conversation.
 */
public class ChatFunctionMenu {
    public String sid;
    public int imgResourceID;
    public String text;
    public IChatFunctionClick iChatFunctionClick;

    /**
     * The fields are public and mutable; whoever receives the entry may change them.
     */
    public ChatFunctionMenu(String sid, int imgResourceID, String text, IChatFunctionClick iChatFunctionClick) {
        this.sid = sid;
        this.imgResourceID = imgResourceID;
        this.text = text;
        this.iChatFunctionClick = iChatFunctionClick;
    }

    /**
     * Gets the conversation open at tap time, so one entry object serves every chat.
     */
    public interface IChatFunctionClick {
        void onClick(IConversationContext iConversationContext);
    }
}
