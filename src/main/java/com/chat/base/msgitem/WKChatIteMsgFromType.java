package com.chat.base.msgitem;

/**
 * Whether a message row was received or sent by the signed-in user.
 */
public enum WKChatIteMsgFromType {
    /**
     * convert treats a row with no message as RECEIVED.
     */
    RECEIVED, SEND
}
