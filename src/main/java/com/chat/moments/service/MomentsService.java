/*
 * Declares the Retrofit endpoints for moments, covers, notices and upload URLs, each returning an
 * RxJava Observable of the parsed response. Paths are resolved against the Retrofit base URL.
 * Routes for single moments use the moments prefix, while cover and notice routes use moment.
 */
package com.chat.moments.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.net.entity.UploadFileUrl;
import com.chat.moments.entity.MomentCommentEntity;
import com.chat.moments.entity.MomentCoverEntity;
import com.chat.moments.entity.MomentEntity;
import com.chat.moments.entity.MomentNoticeEntity;
import com.chat.moments.entity.MomentUnreadEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MomentsService {
    @POST("moments")
    Observable<MomentEntity> publish(@Body JSONObject body);

    @GET("moments")
    Observable<List<MomentEntity>> feed(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("moments/user/{uid}")
    Observable<List<MomentEntity>> userMoments(@Path("uid") String uid, @Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("moments/{moment_no}")
    Observable<MomentEntity> detail(@Path("moment_no") String momentNo);

    @DELETE("moments/{moment_no}")
    Observable<CommonResponse> delete(@Path("moment_no") String momentNo);

    /**
     * Shares its path with unlike; the HTTP method alone tells adding a like from removing it.
     */
    @PUT("moments/{moment_no}/like")
    Observable<CommonResponse> like(@Path("moment_no") String momentNo);

    @DELETE("moments/{moment_no}/like")
    Observable<CommonResponse> unlike(@Path("moment_no") String momentNo);

    /**
     * The body carries content and, when replying, the reply fields that MomentsModel.comment
     * adds.
     */
    @POST("moments/{moment_no}/comments")
    Observable<MomentCommentEntity> comment(@Path("moment_no") String momentNo, @Body JSONObject body);

    /**
     * Both the moment number and the comment ID are placed in the path; there is no body.
     */
    @DELETE("moments/{moment_no}/comments/{id}")
    Observable<CommonResponse> deleteComment(@Path("moment_no") String momentNo, @Path("id") long commentId);

    /**
     * uid is sent as a query parameter, so a null uid leaves the parameter out.
     */
    @GET("moment/cover")
    Observable<MomentCoverEntity> cover(@Query("uid") String uid);

    @PUT("moment/cover")
    Observable<CommonResponse> updateCover(@Body JSONObject body);

    @GET("moment/notices")
    Observable<List<MomentNoticeEntity>> notices(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("moment/notices/unread")
    Observable<MomentUnreadEntity> unread();

    @PUT("moment/notices/read")
    Observable<CommonResponse> readNotices();

    @DELETE("moment/notices")
    Observable<CommonResponse> clearNotices();

    /**
     * Returns the URL that MomentsModel.upload then sends the local file to, for the given type
     * and remote path.
     */
    @GET("file/upload")
    Observable<UploadFileUrl> uploadUrl(@Query("type") String type, @Query("path") String path);
}
