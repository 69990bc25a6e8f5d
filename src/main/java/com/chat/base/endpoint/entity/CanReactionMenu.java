package com.chat.base.endpoint.entity;

import com.xinbida.wukongim.entity.WKMsg;

/**
 * Asks "is_show_reaction" whether a message may get reactions; the config of its type may be null.
 */
public class CanReactionMenu {
    private final WKMsg mMsg;
    /**
     * Null when the message's type has no config, so check it before use.
     */
    private final MsgConfig config;

    /**
     * Both fields are final; make a new object for each message asked about.
     */
    public CanReactionMenu(WKMsg mMsg, MsgConfig config) {
        this.mMsg = mMsg;
        this.config = config;
    }

    public WKMsg getMMsg() {
        return mMsg;
    }

    public MsgConfig getConfig() {
        return config;
    }
}
