/*
 * Records who liked a moment; the two-argument constructor leaves created_at null.
 */
package com.chat.moments.entity;

public class MomentLikeEntity {
    public String uid;
    public String name;
    public String created_at;

    public MomentLikeEntity() {
    }

    public MomentLikeEntity(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
