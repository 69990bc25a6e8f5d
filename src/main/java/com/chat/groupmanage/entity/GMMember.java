package com.chat.groupmanage.entity;

/**
 * Group member row, also returned as an entry of the group blacklist.
 */
public class GMMember {
    public int role;//成员角色
    public String uid;// 成员uid
    public String name; //成员名字
    public String group_no; //群编号
    public String remark; //成员修改的群内名字
    public int status; //群成员状态
    public long forbidden_expir_time; //禁言过期时间

}
