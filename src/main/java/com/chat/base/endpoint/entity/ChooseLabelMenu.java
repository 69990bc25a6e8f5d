package com.chat.base.endpoint.entity;

import java.util.List;

/**
 * The payload of "choose_label": the callback that receives the chosen labels.
 */
public class ChooseLabelMenu {
    public IChooseLabel iChooseLabel;

    public ChooseLabelMenu(IChooseLabel iChooseLabel) {
        this.iChooseLabel = iChooseLabel;
    }

    public interface IChooseLabel {
        /**
         * Gets the labels as the chooser hands them back, each with its members.
         */
        void onResult(List<ChooseLabelEntity> list);
    }
}
