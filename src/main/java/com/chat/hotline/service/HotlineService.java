/*
 * Declares the hotline REST endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable of the parsed response. HotlineModel creates a proxy of it and hands each Observable
 * to its request helper. The paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance builds the proxy.
 */
package com.chat.hotline.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.hotline.entity.HotlineAgent;
import com.chat.hotline.entity.HotlineMe;
import com.chat.hotline.entity.HotlineSession;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HotlineService {
    @GET("hotline/entry")
    Observable<HotlineSession> entry();

    @GET("hotline/agent/me")
    Observable<HotlineMe> me();

    @PUT("hotline/agent/status")
    Observable<CommonResponse> updateStatus(@Body JSONObject jsonObject);

    /**
     * The status argument is appended as the status query parameter.
     */
    @GET("hotline/agent/sessions")
    Observable<List<HotlineSession>> sessions(@Query("status") String status);

    /**
     * The long id fills the path segment, and the body is whatever JSON object the caller
     * supplies.
     */
    @POST("hotline/sessions/{id}/solve")
    Observable<CommonResponse> solve(@Path("id") long id, @Body JSONObject jsonObject);

    @POST("hotline/sessions/{id}/transfer")
    Observable<CommonResponse> transfer(@Path("id") long id, @Body JSONObject jsonObject);

    @GET("hotline/agents")
    Observable<List<HotlineAgent>> agents();
}
