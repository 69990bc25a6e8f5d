package com.chat.base.endpoint.entity;

import android.content.Context;

/**
 * Edits the image of a message, then forwards the result ("editMsg"); the url may be a server path.
 */
public class EditMsgMenu {
    /**
     * The screen the editor opens from. Both fields are fixed once the object is made.
     */
    private final Context context;
    private final String url;

    public EditMsgMenu(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }
}
