package com.chat.favorite.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.favorite.entity.FavoriteEntity;

import java.util.List;

/**
 * Singleton held by a static nested holder, created lazily on first getInstance() call.
 */
public class FavoriteModel extends WKBaseModel {
    private FavoriteModel() {
    }

    private static class FavoriteModelBinder {
        static final FavoriteModel model = new FavoriteModel();
    }

    public static FavoriteModel getInstance() {
        return FavoriteModelBinder.model;
    }

    /**
     * add 添加收藏
     *
     * @param type        消息类型
     * @param uniqueKey   消息的唯一键
     * @param authorUID   作者UID
     * @param authorName  作者名称
     * @param payload     消息体
     * @param listener    监听结果
     */
    public void add(int type, String uniqueKey, String authorUID, String authorName, JSONObject payload, IRequestResultListener<CommonResponse> listener) {
        // Null author fields are sent as empty strings and a null payload as an empty object, so
        // the body always carries every key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        // uniqueKey is sent as given, with no null substitution unlike the author fields.
        jsonObject.put("unique_key", uniqueKey);
        jsonObject.put("author_uid", authorUID == null ? "" : authorUID);
        jsonObject.put("author_name", authorName == null ? "" : authorName);
        jsonObject.put("payload", payload == null ? new JSONObject() : payload);
        request(createService(FavoriteService.class).addFavorite(jsonObject), listener);
    }

    /**
     * list 获取收藏列表
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param listener  监听结果
     */
    public void list(int pageIndex, int pageSize, IRequestResultListener<List<FavoriteEntity>> listener) {
        // Paging values go straight into the page_index and page_size query parameters without
        // checks.
        request(createService(FavoriteService.class).getMyFavorites(pageIndex, pageSize), listener);
    }

    /**
     * 删除收藏
     * @param id       收藏ID
     * @param listener 监听结果
     */
    public void delete(long id, IRequestResultListener<CommonResponse> listener) {
        // The id becomes a path segment of favorites/{id}.
        request(createService(FavoriteService.class).deleteFavorite(id), listener);
    }
}
