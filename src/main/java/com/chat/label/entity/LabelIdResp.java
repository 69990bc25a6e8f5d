package com.chat.label.entity;

/**
 * The answer to creating a label: the new label's id.
 */
public class LabelIdResp {
    /**
     * The new label's id, as detail, update and delete take it.
     */
    public long id;
}
