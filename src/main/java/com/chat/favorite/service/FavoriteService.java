/*
 * Declares the Retrofit favorites endpoints, each returning an RxJava Observable of the parsed
 * response: a paged GET whose page index and size go in the query string, a POST with a JSON body,
 * and a DELETE with the id in the path.
 */
package com.chat.favorite.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.favorite.entity.FavoriteEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavoriteService {

    @GET("favorite/my")
    Observable<List<FavoriteEntity>> getMyFavorites(@Query("page_index") int page, @Query("page_size") int pageSize);

    @POST("favorites")
    Observable<CommonResponse> addFavorite(@Body JSONObject jsonObject);

    @DELETE("favorites/{id}")
    Observable<CommonResponse> deleteFavorite(@Path("id") long id);
}
