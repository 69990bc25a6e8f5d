package com.chat.base.endpoint.entity;

import android.app.Activity;
import android.view.View;

/**
 * The payload of "play_video": the screen that asks, the view the video opens from, the client
 * number of the message it belongs to ("" outside a chat), the video's URL and its cover's URL.
 */
public class PlayVideoMenu {
    public Activity activity;
    public View view;
    public String clientMsgNo;
    public String playUrl;
    public String coverUrl;

    /**
     * Parameters follow field order. The two URLs share a type and are easy to swap: playUrl comes
     * before coverUrl.
     */
    public PlayVideoMenu(Activity activity, View view, String clientMsgNo, String playUrl, String coverUrl) {
        this.activity = activity;
        this.view = view;
        this.clientMsgNo = clientMsgNo;
        this.playUrl = playUrl;
        this.coverUrl = coverUrl;
    }
}
