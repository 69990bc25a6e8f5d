package com.chat.base.endpoint.entity;

import android.app.Activity;

/**
 * What "chat_show_chat_view" receives: the screen that asks, and the channel whose chat the host
 * app opens.
 */
public class ChatViewMenu {
    public Activity activity;
    public String channelID;
    /**
     * The channel type together with channelID names the chat; the id alone does not.
     */
    public byte channelType;
    /** The order seq of a message to open the chat at; 0 opens it at the latest message. */
    public long orderSeq;
    /** Whether the chat opens in a new task. */
    public boolean isNewTask;

    /**
     * Fields are public and mutable; the handler reads them when the chat opens.
     */
    public ChatViewMenu(Activity activity, String channelID, byte channelType, long orderSeq, boolean isNewTask) {
        this.activity = activity;
        this.channelID = channelID;
        this.channelType = channelType;
        this.orderSeq = orderSeq;
        this.isNewTask = isNewTask;
    }
}
