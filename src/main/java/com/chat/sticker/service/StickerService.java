package com.chat.sticker.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.net.entity.UploadFileUrl;
import com.chat.sticker.entity.StickerCategoryEntity;
import com.chat.sticker.entity.StickerEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The sticker routes: the user's custom stickers and categories, and the store.
 */
public interface StickerService {

    @GET("sticker/user/custom")
    Observable<List<StickerEntity>> customStickers();

    @POST("sticker/user/custom")
    Observable<CommonResponse> addCustomSticker(@Body JSONObject jsonObject);

    @POST("sticker/user/custom/delete")
    Observable<CommonResponse> deleteCustomStickers(@Body JSONObject jsonObject);

    @PUT("sticker/user/custom/front")
    Observable<CommonResponse> moveCustomStickersFront(@Body JSONObject jsonObject);

    @GET("sticker/user/custom/upload")
    Observable<UploadFileUrl> getStickerUploadUrl();

    @GET("sticker/user/category")
    Observable<List<StickerCategoryEntity>> userCategories();

    @POST("sticker/user/category/{category}")
    Observable<CommonResponse> addCategory(@Path("category") String category);

    @DELETE("sticker/user/category/{category}")
    Observable<CommonResponse> removeCategory(@Path("category") String category);

    @PUT("sticker/user/category/reorder")
    Observable<CommonResponse> reorderCategories(@Body JSONObject jsonObject);

    @GET("sticker/store")
    Observable<List<StickerCategoryEntity>> store(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("sticker/store/{category}")
    Observable<StickerCategoryEntity> category(@Path("category") String category);
}
