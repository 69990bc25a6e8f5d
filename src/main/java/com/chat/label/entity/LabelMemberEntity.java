/*
 * Holds a member's uid and name. The empty constructor lets JSON parsers fill the fields.
 */
package com.chat.label.entity;

/**
 * One member of a label.
 */
public class LabelMemberEntity {
    public String uid;
    public String name;

    public LabelMemberEntity() {
    }

    public LabelMemberEntity(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
