package com.chat.base.msgitem;

/**
 * Where a message stands in a run of messages from the same sender, which shapes its bubble.
 */
public enum WKMsgBgType {
    /**
     * getMsgBgType gives TOP to the first of a run, CENTER inside it, BOTTOM to the last.
     */
    SINGLE, TOP, CENTER, BOTTOM
}
