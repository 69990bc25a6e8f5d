package com.chat.base.entity;

/**
 * The signed-in user; field names follow the server's JSON keys.
 */
public class UserInfoEntity {
    /**
     * Renaming a field stops it from being read from the server's JSON, whose keys it matches.
     */
    public String uid;
    public String name;
    public String token;
    /** The app-lock PIN as a digest bound to the uid; empty when no lock is set. */
    public String lock_screen_pwd;
}
