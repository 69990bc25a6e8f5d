package com.chat.base.entity;

/**
 * One row of a popup menu anchored to a view.
 */
public class PopupMenuItem {
    public String text;
    /**
     * A drawable resource id, as ChatItemPopupMenu.imageResource passes in.
     */
    public int icon;
    public IClick iClick;

    public PopupMenuItem(String text, int icon, IClick iClick) {
        this.text = text;
        this.icon = icon;
        this.iClick = iClick;
    }

    public interface IClick {
        void onClick();
    }
}
