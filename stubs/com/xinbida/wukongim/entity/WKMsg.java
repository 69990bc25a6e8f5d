// Stand-in for the IM SDK's message entity, with the fields this tree reads.
package com.xinbida.wukongim.entity;

import android.text.TextUtils;

import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import java.util.List;

public class WKMsg {
    public String messageID;
    public String clientMsgNO;
    public String channelID;
    public byte channelType;
    public String fromUID;
    public int type;
    public WKMessageContent baseContentMsgModel;
    /** The content as JSON, as it is stored and sent. */
    public String content;
    /** The local order of the message; upload progress is keyed by it. */
    public long clientSeq;
    /** 0 sending, 1 sent, 2 failed. */
    public int status;
    /** 1 when the message burns after reading. */
    public int flame;
    public WKMsgExtra remoteExtra;
    /** The reactions stored for the message, taken-back ones included. */
    public List<WKMsgReaction> reactionList;

    /** The sender's personal channel from the channel cache, or null. */
    public WKChannel getFrom() {
        if (TextUtils.isEmpty(fromUID)) return null;
        return WKIM.getInstance().getChannelManager().getChannel(fromUID, WKChannelType.PERSONAL);
    }
}
