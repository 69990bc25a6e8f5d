/*
 * Keeps the in-memory cache of the user's custom stickers and sticker categories, and syncs it
 * with the server through StickerModel. Every remote call reports through the ICallback. Edits
 * made on the server are usually followed by a refresh that replaces the cached list and then
 * tells the listeners found at the "wk_refresh_sticker_category" endpoint. A local file is added
 * in three steps: its size is checked and its header and dimensions are read, then an upload URL
 * is fetched, the file is uploaded, and the returned URL is stored. send turns a cached sticker
 * into a WKGifContent message.
 */
package com.chat.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.StickerCategoryRefreshMenu;
import com.chat.base.msg.IConversationContext;
import com.chat.base.msg.model.WKGifContent;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.net.entity.UploadFileUrl;
import com.chat.base.net.ud.WKUploader;
import com.chat.sticker.entity.StickerCategoryEntity;
import com.chat.sticker.entity.StickerEntity;
import com.chat.sticker.service.StickerModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerManager {

    /**
     * Every async operation reports through this. success=false carries the server message, which
     * may be an empty string for local failures such as a missing file or a failed upload.
     */
    public interface ICallback {
        void onResult(boolean success, String msg);
    }

    /**
     * Holds the last successful server result. It is replaced as a whole on each refresh and
     * emptied by clear().
     */
    private final List<StickerEntity> customStickers = new ArrayList<>();
    private final List<StickerCategoryEntity> userCategories = new ArrayList<>();
    /**
     * Set only by a successful fetch. A failed fetch leaves the flag as it was, and only clear()
     * resets it to false.
     */
    private boolean customLoaded = false;
    private boolean categoryLoaded = false;

    /**
     * 自定义表情单文件上限(字节)，超限在上传前拒绝。
     */
    public static final long MAX_FILE_SIZE = 5L * 1024 * 1024;

    /**
     * Lazy holder idiom: the JVM creates the instance the first time getInstance() loads Binder,
     * and class initialization makes this thread-safe without locking.
     */
    private static class Binder {
        static final StickerManager manager = new StickerManager();
    }

    public static StickerManager getInstance() {
        return Binder.manager;
    }

    private StickerManager() {
    }

    /**
     * Returns a shallow copy, so callers can change the list without touching the cache. The
     * StickerEntity objects are still shared.
     */
    public List<StickerEntity> getCustomStickers() {
        return new ArrayList<>(customStickers);
    }

    public List<StickerCategoryEntity> getUserCategories() {
        return new ArrayList<>(userCategories);
    }

    /**
     * True only after both lists have loaded at least once since the last clear().
     */
    public boolean isLoaded() {
        return customLoaded && categoryLoaded;
    }

    // ------------------------------------------------------------------
    // 远端同步
    // ------------------------------------------------------------------

    /**
     * 并行拉取自定义表情与用户分类，各自返回后广播刷新事件。
     */
    public void refreshAll() {
        refreshCustom(null);
        refreshCategories(null);
    }

    /**
     * On success the cached list is replaced completely. A null result leaves it empty but still
     * counts as loaded. Listeners get onReset before the callback runs.
     */
    public void refreshCustom(ICallback callback) {
        StickerModel.getInstance().customStickers(new IRequestResultListener<List<StickerEntity>>() {
            @Override
            public void onSuccess(List<StickerEntity> result) {
                customStickers.clear();
                if (result != null) customStickers.addAll(result);
                customLoaded = true;
                notifyReset();
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    /**
     * Works the same way as refreshCustom, but for categories. It sets categoryLoaded and calls
     * notifyReset before the callback.
     */
    public void refreshCategories(ICallback callback) {
        StickerModel.getInstance().userCategories(new IRequestResultListener<List<StickerCategoryEntity>>() {
            @Override
            public void onSuccess(List<StickerCategoryEntity> result) {
                userCategories.clear();
                if (result != null) userCategories.addAll(result);
                categoryLoaded = true;
                notifyReset();
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    /**
     * Gathers every menu registered at the refresh endpoint. A null result becomes an empty list,
     * so the notify loops need no null check.
     */
    private List<StickerCategoryRefreshMenu> getRefreshMenus() {
        List<StickerCategoryRefreshMenu> list = EndpointManager.getInstance().invokes("wk_refresh_sticker_category", null);
        return list == null ? new ArrayList<>() : list;
    }

    public void notifyReset() {
        // Menus that are null, or that have no iRefreshCategory, are skipped.
        for (StickerCategoryRefreshMenu menu : getRefreshMenus()) {
            if (menu != null && menu.iRefreshCategory != null) menu.iRefreshCategory.onReset();
        }
    }

    public void notifyCategory(String category, boolean isAdd) {
        for (StickerCategoryRefreshMenu menu : getRefreshMenus()) {
            if (menu != null && menu.iRefreshCategory != null) menu.iRefreshCategory.onRefresh(category, isAdd);
        }
    }

    // ------------------------------------------------------------------
    // 分类 CRUD
    // ------------------------------------------------------------------

    public void addCategory(String category, ICallback callback) {
        StickerModel.getInstance().addCategory(category, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // The category notification waits until the refresh returns, and it fires whether
                // the refresh succeeds or fails. The caller's callback is not chained to the
                // refresh, so it runs at once, usually before the list is updated.
                refreshCategories((s, m) -> notifyCategory(category, true));
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    public void removeCategory(String category, ICallback callback) {
        StickerModel.getInstance().removeCategory(category, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // Walks the list backwards so that removing an item does not shift the indices
                // still to be checked. Every entry with a matching category is removed, duplicates
                // included, and the list is not fetched again.
                for (int i = userCategories.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(userCategories.get(i).category, category)) {
                        userCategories.remove(i);
                    }
                }
                notifyCategory(category, false);
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    public void reorderCategories(List<String> categories, ICallback callback) {
        StickerModel.getInstance().reorderCategories(categories, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                refreshCategories(null);
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    // ------------------------------------------------------------------
    // 自定义表情 CRUD
    // ------------------------------------------------------------------

    /**
     * 入库(已是远程图片 URL，或上传完成后)
     */
    public void addCustomByPath(String path, int width, int height, String format, ICallback callback) {
        StickerModel.getInstance().addCustomSticker(path, width, height, format, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                refreshCustom(null);
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    /**
     * 本地文件: 先向业务服务取上传地址 -> 上传 -> 入库。
     */
    public void addCustomByLocalFile(String localPath, ICallback callback) {
        // Three checks run before any network call, each ending with a failure callback: a missing
        // file gets an empty message, and a file larger than MAX_FILE_SIZE gets the "too large"
        // text. For example, a 6 MB file fails because 6291456 > 5242880.
        File file = new File(localPath);
        if (!file.exists()) {
            if (callback != null) callback.onResult(false, "");
            return;
        }
        // 客户端超限保护：超过 5MB 上传前直接拒绝
        if (file.length() > MAX_FILE_SIZE) {
            if (callback != null) callback.onResult(false, getString(R.string.wksticker_too_large));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header for its size, without allocating pixels. Math.max clamps the
        // result to 0 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        // Format and dimensions are captured here, on the calling thread, so that the nested
        // upload callback can use them.
        String format = sniffFormat(localPath);

        StickerModel.getInstance().getStickerUploadUrl(new IRequestResultListener<UploadFileUrl>() {
            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }

            @Override
            public void onSuccess(UploadFileUrl result) {
                // A null response or an empty upload URL is a failure with an empty message, and
                // no upload is attempted.
                if (result == null || TextUtils.isEmpty(result.url)) {
                    if (callback != null) callback.onResult(false, "");
                    return;
                }
                WKUploader.getInstance().upload(result.url, localPath, new WKUploader.IUploadBack() {
                    @Override
                    public void onSuccess(String url) {
                        // 上传返回的地址作为表情 path 入库
                        addCustomByPath(url, width, height, format, callback);
                    }

                    @Override
                    public void onError() {
                        if (callback != null) callback.onResult(false, "");
                    }
                });
            }
        });
    }

    public void deleteCustom(List<String> paths, ICallback callback) {
        StickerModel.getInstance().deleteCustomStickers(paths, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                refreshCustom(null);
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    public void moveCustomFront(List<String> paths, ICallback callback) {
        StickerModel.getInstance().moveCustomStickersFront(paths, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                refreshCustom(null);
                if (callback != null) callback.onResult(true, "");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) callback.onResult(false, msg);
            }
        });
    }

    /**
     * 以 WKGifContent 消息发出。
     */
    public void send(IConversationContext iConversationContext, StickerEntity entity) {
        // Returns silently, without sending, when the context, the entity or its path is missing.
        if (iConversationContext == null || entity == null || TextUtils.isEmpty(entity.path)) return;
        WKGifContent content = new WKGifContent();
        content.url = entity.path;
        content.width = entity.width;
        content.height = entity.height;
        // Missing fields get defaults. For example, format "" with path "a.webp" becomes "webp",
        // an empty category becomes CUSTOM_CATEGORY, and a null title or placeholder becomes "".
        content.format = TextUtils.isEmpty(entity.format) ? formatFromName(entity.path, "gif") : entity.format;
        content.category = TextUtils.isEmpty(entity.category) ? CUSTOM_CATEGORY : entity.category;
        content.title = entity.title == null ? "" : entity.title;
        content.placeholder = entity.placeholder != null ? entity.placeholder : "";
        iConversationContext.sendMessage(content);
    }

    /**
     * Returns "" when WKStickerApplication has no live context, for example before init() has run.
     */
    private String getString(int resId) {
        Context context = WKStickerApplication.getInstance().getContext();
        return context == null ? "" : context.getString(resId);
    }

    // ------------------------------------------------------------------
    // 工具
    // ------------------------------------------------------------------

    public static final String CUSTOM_CATEGORY = "custom";

    /**
     * Ignores case and drops any query string after a '?' that is not the first character. For
     * example, "A.PNG?x=1" becomes "a.png" and returns "png". "jpeg" is mapped to "jpg", and any
     * other extension returns def.
     */
    public static String formatFromName(String path, String def) {
        if (TextUtils.isEmpty(path)) return def;
        String lower = path.toLowerCase();
        int q = lower.indexOf('?');
        if (q > 0) lower = lower.substring(0, q);
        if (lower.endsWith(".gif")) return "gif";
        if (lower.endsWith(".png")) return "png";
        if (lower.endsWith(".webp")) return "webp";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "jpg";
        return def;
    }

    /**
     * 嗅探文件头魔数判断真实格式；无法判定时按文件名推断，默认 gif。
     */
    public static String sniffFormat(String path) {
        // A single read may return fewer than 12 bytes. With fewer than 4 bytes the file name
        // decides the format, and the WebP check needs all 12 bytes.
        byte[] b = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            int n = in.read(b);
            if (n < 4) return formatFromName(path, "gif");
            if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
            // The byte is masked with 0xFF because Java bytes are signed, so 0x89 would otherwise
            // compare as negative.
            if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
            if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "jpg";
            if (n >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                    && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        } catch (Exception ignored) {
        }
        // Reached when no header matches or when opening or reading fails, because the exception
        // is swallowed. The file name then decides, with gif as the default.
        return formatFromName(path, "gif");
    }

    /**
     * 是否为栅格/动图格式(gif|png|jpg|jpeg|webp)。format 缺失时按 gif 处理，返回 true。
     */
    public static boolean isRasterFormat(String format) {
        // The comparison ignores case, so "GIF" returns true. Any value outside the five listed
        // formats, such as "svg", returns false.
        if (TextUtils.isEmpty(format)) return true;
        String f = format.toLowerCase();
        return f.equals("gif") || f.equals("png")
                || f.equals("jpg") || f.equals("jpeg")
                || f.equals("webp");
    }

    /**
     * Sends no notification. isLoaded() stays false until both refresh calls succeed again.
     */
    public void clear() {
        customStickers.clear();
        userCategories.clear();
        customLoaded = false;
        categoryLoaded = false;
    }
}
