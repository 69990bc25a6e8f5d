// Stand-in for the IM SDK's message manager: messages kept in this process's memory with their
// content as JSON, read back through the content class registered for their type. Sending stores
// the message and hands it to the listeners; a media file that is only local is first uploaded
// through the app's upload hook, then the message counts as sent. No IM server is reached.
package com.xinbida.wukongim.manager;

import android.text.TextUtils;

import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKMsgReaction;
import com.xinbida.wukongim.entity.WKSyncMsgReaction;
import com.xinbida.wukongim.msgmodel.WKMediaMessageContent;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MsgManager {
    /** Told of every new message and of every refreshed one, on the thread that changed it. */
    public interface IMsgListener {
        void onMsg(WKMsg msg);
    }

    /** Uploads the local file of a message's media content and sets its url. */
    public interface IUploadAttachment {
        void upload(WKMsg msg, IUploadBack back);
    }

    public interface IUploadBack {
        void onResult(boolean success);
    }

    private final Map<Integer, Class<? extends WKMessageContent>> contentClasses = new ConcurrentHashMap<>();
    private final List<WKMsg> messages = new CopyOnWriteArrayList<>();
    private final Map<String, IMsgListener> listeners = new ConcurrentHashMap<>();
    private final AtomicLong clientSeq = new AtomicLong();
    private IUploadAttachment uploadAttachment;
    /** Reactions by message, user and emoji; a taken-back one stays with isDeleted 1. */
    private final Map<String, WKMsgReaction> reactions = new ConcurrentHashMap<>();

    /** Messages of the class's type are read back as instances of it. */
    public void registerContentMsg(Class<? extends WKMessageContent> contentClass) {
        contentClasses.put(newContent(contentClass).type, contentClass);
    }

    public void addOnMsgListener(String key, IMsgListener listener) {
        listeners.put(key, listener);
    }

    public void setUploadAttachment(IUploadAttachment uploadAttachment) {
        this.uploadAttachment = uploadAttachment;
    }

    public void send(WKMessageContent content, WKChannel channel) {
        WKMsg msg = new WKMsg();
        msg.clientSeq = clientSeq.incrementAndGet();
        msg.clientMsgNO = UUID.randomUUID().toString().replace("-", "");
        msg.channelID = channel.channelID;
        msg.channelType = channel.channelType;
        msg.fromUID = WKIM.getInstance().getLoginUid();
        msg.type = content.type;
        msg.baseContentMsgModel = content;
        msg.content = content.encodeMsg().toString();
        messages.add(msg);
        notifyListeners(msg);
        if (content instanceof WKMediaMessageContent && uploadAttachment != null
                && TextUtils.isEmpty(((WKMediaMessageContent) content).url)
                && !TextUtils.isEmpty(((WKMediaMessageContent) content).localPath)) {
            uploadAttachment.upload(msg, success -> {
                if (success) {
                    sent(msg);
                } else {
                    msg.status = 2;
                    notifyListeners(msg);
                }
            });
        } else {
            sent(msg);
        }
    }

    private void sent(WKMsg msg) {
        msg.status = 1;
        // The id is the client seq here; the WuKongIM SDK takes it from the IM server.
        msg.messageID = String.valueOf(msg.clientSeq);
        updateContentAndRefresh(msg.clientMsgNO, msg.baseContentMsgModel, true);
    }

    /** Stores the message's new content; with refresh the listeners are told. */
    public void updateContentAndRefresh(String clientMsgNO, WKMessageContent content, boolean refresh) {
        for (WKMsg msg : messages) {
            if (!TextUtils.equals(clientMsgNO, msg.clientMsgNO)) continue;
            msg.baseContentMsgModel = content;
            msg.content = content.encodeMsg().toString();
            if (refresh) notifyListeners(msg);
        }
    }

    /** The stored message with its content read back from JSON, or null. */
    public WKMsg getWithMessageID(String messageID) {
        for (WKMsg row : messages) {
            if (messageID == null || !messageID.equals(row.messageID)) continue;
            WKMsg msg = new WKMsg();
            msg.messageID = row.messageID;
            msg.clientMsgNO = row.clientMsgNO;
            msg.clientSeq = row.clientSeq;
            msg.channelID = row.channelID;
            msg.channelType = row.channelType;
            msg.fromUID = row.fromUID;
            msg.type = row.type;
            msg.status = row.status;
            msg.flame = row.flame;
            msg.content = row.content;
            msg.reactionList = new ArrayList<>();
            for (WKMsgReaction reaction : reactions.values()) {
                if (row.messageID.equals(reaction.messageID)) msg.reactionList.add(reaction);
            }
            msg.reactionList.sort((a, b) -> Long.compare(a.seq, b.seq));
            Class<? extends WKMessageContent> contentClass = contentClasses.get(row.type);
            msg.baseContentMsgModel = contentClass == null ? new WKMessageContent() : newContent(contentClass);
            try {
                msg.baseContentMsgModel = msg.baseContentMsgModel.decodeMsg(new JSONObject(row.content));
            } catch (JSONException ignored) {
            }
            return msg;
        }
        return null;
    }

    /** Stores synced reactions, each replacing the stored one of its message, user and emoji. */
    public void saveMessageReactions(List<WKSyncMsgReaction> list) {
        for (WKSyncMsgReaction row : list) {
            WKMsgReaction reaction = new WKMsgReaction();
            reaction.messageID = row.message_id;
            reaction.channelID = row.channel_id;
            reaction.channelType = row.channel_type;
            reaction.uid = row.uid;
            reaction.name = row.name;
            reaction.emoji = row.emoji;
            reaction.seq = row.seq;
            reaction.isDeleted = row.is_deleted;
            reaction.createdAt = row.created_at;
            reactions.put(row.message_id + "/" + row.uid + "/" + row.emoji, reaction);
        }
    }

    /** The largest seq of the channel's stored reactions, 0 when none is stored. */
    public long getMaxReactionSeqWithChannel(String channelID, byte channelType) {
        long max = 0;
        for (WKMsgReaction reaction : reactions.values()) {
            if (reaction.channelType == channelType && TextUtils.equals(channelID, reaction.channelID)) {
                max = Math.max(max, reaction.seq);
            }
        }
        return max;
    }

    private void notifyListeners(WKMsg msg) {
        for (IMsgListener listener : listeners.values()) listener.onMsg(msg);
    }

    private static WKMessageContent newContent(Class<? extends WKMessageContent> contentClass) {
        try {
            return contentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("content class needs a public no-argument constructor", e);
        }
    }
}
