/*
 * Declares the Retrofit routes of the flagship features. Each method returns an RxJava Observable
 * that emits the parsed answer. The request bodies are fastjson objects that the caller builds.
 */
package com.chat.flagship.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.flagship.entity.ReactionSyncItem;
import com.chat.flagship.entity.ReceiptMember;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The flagship routes: read receipts, reactions and the settings of a chat (group type 2, user type 1).
 */
public interface FlagshipService {

    @POST("message/readed")
    Observable<CommonResponse> readed(@Body JSONObject jsonObject);

    /**
     * Members are paged with page_index and page_size. The readed flag, the channel and the
     * message sequence are sent as given.
     */
    @GET("messages/{message_id}/receipt")
    Observable<List<ReceiptMember>> receiptList(@Path("message_id") String messageID, @Query("readed") int readed,
                                                @Query("channel_id") String channelID, @Query("channel_type") byte channelType,
                                                @Query("message_seq") long messageSeq, @Query("page_index") int pageIndex,
                                                @Query("page_size") int pageSize);

    @POST("message/reaction")
    Observable<CommonResponse> reaction(@Body JSONObject jsonObject);

    /**
     * Sync answers a list of reaction items rather than a common response.
     */
    @POST("message/reaction/sync")
    Observable<List<ReactionSyncItem>> syncReaction(@Body JSONObject jsonObject);

    /**
     * The group and user setting routes take the same body and differ only in the fixed channel
     * type in the path.
     */
    @PUT("channels/{channel_id}/2/setting")
    Observable<CommonResponse> updateGroupSetting(@Path("channel_id") String channelID, @Body JSONObject jsonObject);

    @PUT("channels/{channel_id}/1/setting")
    Observable<CommonResponse> updateUserSetting(@Path("channel_id") String channelID, @Body JSONObject jsonObject);
}
