package com.chat.base.msg;

import androidx.appcompat.app.AppCompatActivity;

import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

/**
 * The open conversation, as the chat screen hands it to the modules.
 */
public interface IConversationContext {
    /** The chat screen, or null when it is gone. */
    AppCompatActivity getChatActivity();

    /** The channel of the conversation, or null. */
    WKChannel getChatChannelInfo();

    /** Sends the content into this conversation. */
    void sendMessage(WKMessageContent content);

    void hideSoftKeyboard();
}
