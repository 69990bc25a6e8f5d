package com.chat.label.entity;

import java.util.List;

/**
 * A label as the server answers it: its members with their names, and how many there are.
 */
public class LabelEntity {
    public long id;
    public String name;
    /**
     * count comes as sent; nothing here works it out from members.
     */
    public int count;
    public List<LabelMemberEntity> members;
}
