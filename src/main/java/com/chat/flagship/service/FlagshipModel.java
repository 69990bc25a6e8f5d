/*
 * Builds the request bodies for flagship-edition server calls (read receipts, receipt member
 * lists, emoji reactions, reaction sync and per-channel settings), then passes each
 * FlagshipService call to the inherited request method along with the caller's listener. Each
 * public method stands alone. It packs its arguments into a fastjson JSONObject or into call
 * parameters, creates the service and returns at once, and the result arrives later through the
 * listener. All callers share the one instance that getInstance returns.
 */
package com.chat.flagship.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.flagship.entity.ReactionSyncItem;
import com.chat.flagship.entity.ReceiptMember;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.List;

/**
 * 旗舰版接口请求
 */
public class FlagshipModel extends WKBaseModel {
    private FlagshipModel() {
    }

    /**
     * The JVM initializes Binder only on the first call here, so the single instance is created
     * lazily and every caller shares it.
     */
    public static FlagshipModel getInstance() {
        return Binder.model;
    }

    private static class Binder {
        static final FlagshipModel model = new FlagshipModel();
    }

    /**
     * message_ids is always sent, even as an empty array, but message_seqs is left out of the body
     * when the list is null or empty.
     */
    public void readed(String channelID, byte channelType, List<String> messageIDs, List<Long> messageSeqs, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel_id", channelID);
        jsonObject.put("channel_type", channelType);
        JSONArray ids = new JSONArray();
        ids.addAll(messageIDs);
        jsonObject.put("message_ids", ids);
        if (messageSeqs != null && !messageSeqs.isEmpty()) {
            JSONArray seqs = new JSONArray();
            seqs.addAll(messageSeqs);
            jsonObject.put("message_seqs", seqs);
        }
        request(createService(FlagshipService.class).readed(jsonObject), listener);
    }

    public void receiptList(String messageID, boolean readed, String channelID, byte channelType, long messageSeq, int pageIndex, int pageSize, IRequestResultListener<List<ReceiptMember>> listener) {
        // The readed flag is sent as an int, 1 for read and 0 for unread, together with the seq
        // and paging arguments.
        request(createService(FlagshipService.class).receiptList(messageID, readed ? 1 : 0, channelID, channelType, messageSeq, pageIndex, pageSize), listener);
    }

    public void reaction(String messageID, String channelID, byte channelType, String emoji, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("message_id", messageID);
        jsonObject.put("channel_id", channelID);
        jsonObject.put("channel_type", channelType);
        jsonObject.put("emoji", emoji);
        request(createService(FlagshipService.class).reaction(jsonObject), listener);
    }

    public void syncReaction(String channelID, byte channelType, long seq, int limit, IRequestResultListener<List<ReactionSyncItem>> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channel_id", channelID);
        jsonObject.put("channel_type", channelType);
        jsonObject.put("seq", seq);
        jsonObject.put("limit", limit);
        request(createService(FlagshipService.class).syncReaction(jsonObject), listener);
    }

    /**
     * The caller's key becomes the body's only field, so key "top" with value 1 sends {"top":1}.
     * Group channels go to the group-setting endpoint and every other channel type goes to the
     * user-setting one, addressed by channelID.
     */
    public void updateChannelSetting(String channelID, byte channelType, String key, int value, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        if (channelType == WKChannelType.GROUP) {
            request(createService(FlagshipService.class).updateGroupSetting(channelID, jsonObject), listener);
        } else {
            request(createService(FlagshipService.class).updateUserSetting(channelID, jsonObject), listener);
        }
    }
}
