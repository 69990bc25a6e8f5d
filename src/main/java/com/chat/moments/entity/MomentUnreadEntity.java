/*
 * Carries an unread count together with a user ID and name.
 */
package com.chat.moments.entity;

public class MomentUnreadEntity {
    public String uid;
    public String name;
    public int unread;
}
