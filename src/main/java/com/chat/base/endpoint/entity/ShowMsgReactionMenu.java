package com.chat.base.endpoint.entity;

import android.widget.FrameLayout;

import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.xinbida.wukongim.entity.WKMsgReaction;

import java.util.List;

/**
 * The reactions of a message to draw ("show_msg_reaction", "refresh_msg_reaction") in the container
 * under its bubble, on the side of its direction.
 */
public class ShowMsgReactionMenu {
    private final FrameLayout parentView;
    /**
     * Picks the side of the bubble the reactions stand on, received or sent.
     */
    private final WKChatIteMsgFromType from;
    private final List<WKMsgReaction> list;

    public ShowMsgReactionMenu(FrameLayout parentView, WKChatIteMsgFromType from, List<WKMsgReaction> list) {
        this.parentView = parentView;
        this.from = from;
        // The list is held as given, not copied; the same container is handed over again for a
        // refresh.
        this.list = list;
    }

    public FrameLayout getParentView() {
        return parentView;
    }

    public WKChatIteMsgFromType getFrom() {
        return from;
    }

    public List<WKMsgReaction> getList() {
        return list;
    }
}
