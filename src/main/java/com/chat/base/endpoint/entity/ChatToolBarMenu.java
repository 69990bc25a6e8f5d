package com.chat.base.endpoint.entity;

import android.view.View;

import com.chat.base.msg.IConversationContext;

/**
 * One button of the chat input's toolbar, as a "wk_chat_tool_bar" endpoint offers it: its icons
 * (normal and selected) and the panel it opens under the input.
 */
public class ChatToolBarMenu {
    public String sid;
    public int imgResourceID;
    public int selectedImgResourceID;
    /**
     * A View can sit in only one parent at a time, so one panel cannot serve two toolbars shown
     * together.
     */
    public View bottomView;
    public IChatToolBarListener iChatToolBarListener;

    /**
     * The entry carries both the normal and the selected icon, plus the panel opened under the
     * input.
     */
    public ChatToolBarMenu(String sid, int imgResourceID, int selectedImgResourceID, View bottomView,
                           IChatToolBarListener iChatToolBarListener) {
        this.sid = sid;
        this.imgResourceID = imgResourceID;
        this.selectedImgResourceID = selectedImgResourceID;
        this.bottomView = bottomView;
        this.iChatToolBarListener = iChatToolBarListener;
    }

    public interface IChatToolBarListener {
        /**
         * isSelected tells whether the button was turned on or off, and comes with the open
         * conversation.
         */
        void onChecked(boolean isSelected, IConversationContext iConversationContext);
    }
}
