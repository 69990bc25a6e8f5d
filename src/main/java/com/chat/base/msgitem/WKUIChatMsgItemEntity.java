package com.chat.base.msgitem;

import com.xinbida.wukongim.entity.WKMsg;

/**
 * One row of the chat list: the message and its neighbours, which shape its bubble (null at the ends).
 */
public class WKUIChatMsgItemEntity {
    public WKMsg wkMsg;
    /**
     * The constructor leaves both neighbours null; set them once the list order is known.
     */
    public WKMsg previousMsg;
    public WKMsg nextMsg;

    public WKUIChatMsgItemEntity(WKMsg wkMsg) {
        this.wkMsg = wkMsg;
    }
}
