package com.chat.groupmanage.entity;

/**
 * One selectable mute duration; key is sent back as the "key" field when muting a member.
 */
public class ForbiddenTime {
    public int key;//时间对应的整形值 如 3600
    public String text;// 如 一小时
}
