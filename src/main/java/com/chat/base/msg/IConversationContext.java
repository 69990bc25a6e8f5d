package com.chat.base.msg;

/**
 * The open conversation, as the chat screen hands it to the modules.
 */
public interface IConversationContext {
}
