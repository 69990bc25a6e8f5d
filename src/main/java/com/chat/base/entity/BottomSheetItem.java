package com.chat.base.entity;

/**
 * One row of a bottom action sheet; an icon of 0 means no icon.
 */
public class BottomSheetItem {
    public String text;
    public int icon;
    /**
     * Runs when the row is tapped; icon must be a drawable resource id or 0.
     */
    public IBottomSheetClick iClick;

    public BottomSheetItem(String text, int icon, IBottomSheetClick iClick) {
        this.text = text;
        this.icon = icon;
        this.iClick = iClick;
    }

    public interface IBottomSheetClick {
        void onClick();
    }
}
