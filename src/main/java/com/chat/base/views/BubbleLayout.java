package com.chat.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKMsgBgType;
import com.chat.base.utils.AndroidUtilities;

/**
 * The bubble around a message's content: rounded, with the corners on the sender's side tightened
 * where the message joins its neighbours from the same sender.
 */
public class BubbleLayout extends FrameLayout {
    private static final int SEND_COLOR = 0xFFD8E6FC;
    private static final int RECEIVED_COLOR = 0xFFF0F0F0;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every content type gets the same shape; the type is there for those that draw their own. */
    public void setAll(WKMsgBgType type, WKChatIteMsgFromType from, int contentType) {
        float round = AndroidUtilities.dp(16);
        float joined = AndroidUtilities.dp(4);
        // CENTER and BOTTOM get a 4 dp top corner, and CENTER and TOP a 4 dp bottom corner. Every
        // other corner stays 16 dp.
        float top = type == WKMsgBgType.CENTER || type == WKMsgBgType.BOTTOM ? joined : round;
        float bottom = type == WKMsgBgType.CENTER || type == WKMsgBgType.TOP ? joined : round;
        boolean send = from == WKChatIteMsgFromType.SEND;
        // Only the corners on one side change: the right side for sent messages, the left for
        // received.
        float topLeft = send ? round : top;
        float topRight = send ? top : round;
        float bottomRight = send ? bottom : round;
        float bottomLeft = send ? round : bottom;
        GradientDrawable background = new GradientDrawable();
        // Radii are given in (x, y) pairs, clockwise from top-left.
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        background.setColor(send ? SEND_COLOR : RECEIVED_COLOR);
        setBackground(background);
    }
}
