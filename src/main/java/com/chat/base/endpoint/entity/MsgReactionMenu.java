package com.chat.base.endpoint.entity;

import com.xinbida.wukongim.entity.WKMsg;

/**
 * The emoji picked for a message ("wk_msg_reaction").
 */
public class MsgReactionMenu {
    public WKMsg wkMsg;
    /**
     * The picked emoji as text, for the message wkMsg.
     */
    public String emoji;

    public MsgReactionMenu(WKMsg wkMsg, String emoji) {
        this.wkMsg = wkMsg;
        this.emoji = emoji;
    }
}
