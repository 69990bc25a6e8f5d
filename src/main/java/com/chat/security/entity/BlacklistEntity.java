/*
 * Holds one blacklisted user's uid and name as the blacklist request returns them.
 */
package com.chat.security.entity;

public class BlacklistEntity {
    public String uid;
    public String name;
    public String usename;
}
