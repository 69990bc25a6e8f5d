package com.chat.base.entity;

/**
 * The signed-in user; field names follow the server's JSON keys.
 */
public class UserInfoEntity {
    public String uid;
    public String name;
    public String token;
}
