/*
 * Holds the icon, label and click callback of one entry in a message's long-press menu; the
 * callback gets the pressed message and the open conversation.
 */
package com.chat.base.endpoint.entity;

import com.chat.base.msg.IConversationContext;
import com.xinbida.wukongim.entity.WKMsg;

/**
 * One entry of a message's long-press menu.
 */
public class ChatItemPopupMenu {
    public int imageResource;
    public String text;
    public IPopupItemClick iPopupItemClick;

    public ChatItemPopupMenu(int imageResource, String text, IPopupItemClick iPopupItemClick) {
        this.imageResource = imageResource;
        this.text = text;
        this.iPopupItemClick = iPopupItemClick;
    }

    public interface IPopupItemClick {
        void onClick(WKMsg mMsg, IConversationContext iConversationContext);
    }
}
