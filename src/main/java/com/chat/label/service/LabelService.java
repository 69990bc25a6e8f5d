/*
 * Retrofit routes for labels. The label collection serves list and add, and label/{id} serves
 * detail, update and delete.
 */
package com.chat.label.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.label.entity.LabelEntity;
import com.chat.label.entity.LabelIdResp;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The label routes; add and update send {"name", "member_uids"}.
 */
public interface LabelService {

    @GET("label")
    Observable<List<LabelEntity>> list();

    @GET("label/{id}")
    Observable<LabelEntity> detail(@Path("id") long id);

    /**
     * Creating a label answers the new id, while update and delete answer a common response.
     */
    @POST("label")
    Observable<LabelIdResp> add(@Body JSONObject jsonObject);

    @PUT("label/{id}")
    Observable<CommonResponse> update(@Path("id") long id, @Body JSONObject jsonObject);

    @DELETE("label/{id}")
    Observable<CommonResponse> delete(@Path("id") long id);
}
