package com.chat.sticker.service;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.net.entity.UploadFileUrl;
import com.chat.sticker.entity.StickerCategoryEntity;
import com.chat.sticker.entity.StickerEntity;

import java.util.List;

/**
 * The sticker API: custom stickers (list, add, delete, move to front, upload URL), the user's
 * categories (list with their stickers, add, remove, reorder) and the store.
 */
public class StickerModel extends WKBaseModel {
    private StickerModel() {
    }

    private static class StickerModelBinder {
        static final StickerModel model = new StickerModel();
    }

    public static StickerModel getInstance() {
        return StickerModelBinder.model;
    }

    private StickerService service() {
        return createService(StickerService.class);
    }

    public void customStickers(IRequestResultListener<List<StickerEntity>> listener) {
        request(service().customStickers(), listener);
    }

    public void userCategories(IRequestResultListener<List<StickerCategoryEntity>> listener) {
        request(service().userCategories(), listener);
    }

    public void addCategory(String category, IRequestResultListener<CommonResponse> listener) {
        request(service().addCategory(category), listener);
    }

    public void removeCategory(String category, IRequestResultListener<CommonResponse> listener) {
        request(service().removeCategory(category), listener);
    }

    public void reorderCategories(List<String> categories, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("categories", categories);
        request(service().reorderCategories(jsonObject), listener);
    }

    public void addCustomSticker(String path, int width, int height, String format, IRequestResultListener<CommonResponse> listener) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("path", path);
        jsonObject.put("width", width);
        jsonObject.put("height", height);
        jsonObject.put("format", format);
        request(service().addCustomSticker(jsonObject), listener);
    }

    public void getStickerUploadUrl(IRequestResultListener<UploadFileUrl> listener) {
        request(service().getStickerUploadUrl(), listener);
    }

    public void deleteCustomStickers(List<String> paths, IRequestResultListener<CommonResponse> listener) {
        request(service().deleteCustomStickers(paths(paths)), listener);
    }

    public void moveCustomStickersFront(List<String> paths, IRequestResultListener<CommonResponse> listener) {
        request(service().moveCustomStickersFront(paths(paths)), listener);
    }

    public void store(int page, int size, IRequestResultListener<List<StickerCategoryEntity>> listener) {
        request(service().store(page, size), listener);
    }

    /** One category of the store with its stickers. */
    public void category(String category, IRequestResultListener<StickerCategoryEntity> listener) {
        request(service().category(category), listener);
    }

    private static JSONObject paths(List<String> paths) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("paths", paths);
        return jsonObject;
    }
}
