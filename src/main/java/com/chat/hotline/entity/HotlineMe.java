/*
 * Holds the current user's agent record plus agent and admin flags.
 */
package com.chat.hotline.entity;

/**
 * 当前用户的客服身份信息
 */
public class HotlineMe {
    public HotlineAgent agent;
    public boolean is_agent;
    public boolean is_admin;
}
