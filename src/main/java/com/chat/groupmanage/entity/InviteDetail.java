/*
 * Holds one invitation: its numbers, inviter, remark, status and the invited users, each as an
 * Item with uid and name.
 */
package com.chat.groupmanage.entity;

import java.util.List;

public class InviteDetail {
    public String invite_no;
    public String group_no;
    public String inviter;
    public String inviter_name;
    public String remark;
    public List<Item> items;
    /** 邀请状态 */
    public int status;

    public static class Item {
        public String uid;
        public String name;
    }
}
