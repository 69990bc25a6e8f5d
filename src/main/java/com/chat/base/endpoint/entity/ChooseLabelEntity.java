package com.chat.base.endpoint.entity;

import com.xinbida.wukongim.entity.WKChannel;

import java.util.List;

/**
 * One label chosen in the label chooser, with its members as channels.
 */
public class ChooseLabelEntity {
    /**
     * Whether this label is chosen in the label chooser.
     */
    public boolean isSelected;
    public String labelId;
    public String labelName;
    /**
     * The label's members as channels.
     */
    public List<WKChannel> members;
}
