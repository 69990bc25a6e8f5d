package com.chat.base.endpoint.entity;

import android.content.Context;

/**
 * The payload of "show_user_detail_activity": the screen that asks and the user to show.
 */
public class UserDetailMenu {
    public Context context;
    /**
     * The uid of the user whose details open.
     */
    public String uid;

    public UserDetailMenu(Context context, String uid) {
        this.context = context;
        this.uid = uid;
    }
}
