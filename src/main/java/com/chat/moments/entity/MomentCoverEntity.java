/*
 * Pairs a user ID with that user's cover, as returned by MomentsModel.cover.
 */
package com.chat.moments.entity;

public class MomentCoverEntity {
    public String uid;
    public String cover;
}
