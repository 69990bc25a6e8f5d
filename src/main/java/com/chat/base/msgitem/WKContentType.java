package com.chat.base.msgitem;

/**
 * Message types by kind.
 */
public class WKContentType {
    /** Types 1000 to 2000 are the IM's system and tip messages (member changes, notices...). */
    public static boolean isSystemMsg(int type) {
        // Both ends are inclusive: 1000 and 2000 are system types.
        return type >= 1000 && type <= 2000;
    }
}
