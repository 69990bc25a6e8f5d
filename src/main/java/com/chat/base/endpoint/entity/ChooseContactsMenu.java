package com.chat.base.endpoint.entity;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.List;

/**
 * The payload of "choose_contacts": the host's multi-contact picker, seeded with the preselected
 * channels; the callback gets the channels picked (null when the picker gives none).
 */
public class ChooseContactsMenu {
    /** The most contacts that may be picked; -1 means no limit. */
    public int maxCount;
    /** Whether preselected contacts may be unticked. */
    public boolean isCanDeselect;
    /** Whether the picker offers to save the picked contacts as a label ("save_label"). */
    public boolean isShowSaveLabelDialog;
    /**
     * Ticked when the picker opens; whether they may be unticked depends on isCanDeselect.
     */
    public List<WKChannel> defaultSelected;
    public IChooseBack iChooseBack;

    /**
     * All settings come in at once. maxCount -1 means no limit.
     */
    public ChooseContactsMenu(int maxCount, boolean isCanDeselect, boolean isShowSaveLabelDialog,
                              List<WKChannel> defaultSelected, IChooseBack iChooseBack) {
        this.maxCount = maxCount;
        this.isCanDeselect = isCanDeselect;
        this.isShowSaveLabelDialog = isShowSaveLabelDialog;
        this.defaultSelected = defaultSelected;
        this.iChooseBack = iChooseBack;
    }

    /**
     * selectedList may be null, so check it before iterating.
     */
    public interface IChooseBack {
        void onBack(List<WKChannel> selectedList);
    }
}
