/*
 * Exposes the moments API as callback methods. Each method gets a MomentsService from the base
 * model's createService and passes the resulting Observable with the caller's listener to request.
 * Most methods forward their arguments unchanged. comment and updateCover build JSON bodies, like
 * picks one of two endpoints, and upload chains an upload-URL request with a file upload. One
 * shared instance comes from the holder class through getInstance.
 */
package com.chat.moments.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.config.WKConfig;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.net.entity.UploadFileUrl;
import com.chat.base.net.ud.WKUploader;
import com.chat.moments.entity.MomentCommentEntity;
import com.chat.moments.entity.MomentCoverEntity;
import com.chat.moments.entity.MomentEntity;
import com.chat.moments.entity.MomentNoticeEntity;
import com.chat.moments.entity.MomentUnreadEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.UUID;

public class MomentsModel extends WKBaseModel {
    private MomentsModel() {
    }

    public static MomentsModel getInstance() {
        return Binder.model;
    }

    /**
     * Called anew by every request method instead of being kept in a field.
     */
    private MomentsService service() {
        return createService(MomentsService.class);
    }

    public void publish(JSONObject param, IRequestResultListener<MomentEntity> listener) {
        request(service().publish(param), listener);
    }

    public void feed(int page, int size, IRequestResultListener<List<MomentEntity>> listener) {
        request(service().feed(page, size), listener);
    }

    public void userMoments(String uid, int page, int size, IRequestResultListener<List<MomentEntity>> listener) {
        request(service().userMoments(uid, page, size), listener);
    }

    public void detail(String momentNo, IRequestResultListener<MomentEntity> listener) {
        request(service().detail(momentNo), listener);
    }

    public void delete(String momentNo, IRequestResultListener<CommonResponse> listener) {
        request(service().delete(momentNo), listener);
    }

    public void like(String momentNo, boolean like, IRequestResultListener<CommonResponse> listener) {
        // true sends PUT to the like path; false sends DELETE to the same path.
        Observable<CommonResponse> observable = like ? service().like(momentNo) : service().unlike(momentNo);
        request(observable, listener);
    }

    public void comment(String momentNo, String content, long replyCommentId, String replyUid, String replyName, IRequestResultListener<MomentCommentEntity> listener) {
        JSONObject param = new JSONObject();
        param.put("content", content);
        // Reply fields are sent only when set: an ID of 0 or less is left out, and reply_name goes
        // along only with a non-empty reply_uid.
        if (replyCommentId > 0) {
            param.put("reply_comment_id", replyCommentId);
        }
        if (!TextUtils.isEmpty(replyUid)) {
            param.put("reply_uid", replyUid);
            param.put("reply_name", replyName);
        }
        request(service().comment(momentNo, param), listener);
    }

    public void deleteComment(String momentNo, long commentId, IRequestResultListener<CommonResponse> listener) {
        request(service().deleteComment(momentNo, commentId), listener);
    }

    public void cover(String uid, IRequestResultListener<MomentCoverEntity> listener) {
        request(service().cover(uid), listener);
    }

    public void updateCover(String cover, IRequestResultListener<CommonResponse> listener) {
        JSONObject param = new JSONObject();
        param.put("cover", cover);
        request(service().updateCover(param), listener);
    }

    public void notices(int page, int size, IRequestResultListener<List<MomentNoticeEntity>> listener) {
        request(service().notices(page, size), listener);
    }

    public void unread(IRequestResultListener<MomentUnreadEntity> listener) {
        request(service().unread(), listener);
    }

    public void readNotices(IRequestResultListener<CommonResponse> listener) {
        request(service().readNotices(), listener);
    }

    public void clearNotices(IRequestResultListener<CommonResponse> listener) {
        request(service().clearNotices(), listener);
    }

    public interface IUploadBack {
        void onResult(boolean result, String url);
    }

    public void upload(String type, String localPath, IUploadBack back) {
        String ext = "";
        // The extension counts only if the last dot comes after the last slash. So /a.b/file keeps
        // an empty extension, while /x/pic.JPG yields .jpg.
        int idx = localPath.lastIndexOf('.');
        if (idx >= 0 && idx > localPath.lastIndexOf('/')) {
            ext = localPath.substring(idx).toLowerCase();
        }
        // An extension longer than six characters, dot included, such as .backup7, is dropped.
        if (ext.length() > 6) {
            ext = "";
        }
        // The remote path is the current uid, then a UUID with its dashes removed (32 hex
        // characters), then the extension. Each upload therefore gets a fresh name under the
        // user's folder.
        String path = "/" + WKConfig.getInstance().getUid() + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        // The server is first asked for an upload URL for this type and path; the file is sent
        // only after that URL arrives.
        request(service().uploadUrl(type, path), new IRequestResultListener<UploadFileUrl>() {
            @Override
            public void onSuccess(UploadFileUrl result) {
                // A null response or an empty URL reports failure with an empty url, and no upload
                // starts.
                if (result == null || TextUtils.isEmpty(result.url)) {
                    back.onResult(false, "");
                    return;
                }
                WKUploader.getInstance().upload(result.url, localPath, new WKUploader.IUploadBack() {
                    @Override
                    public void onSuccess(String url) {
                        // Even the uploader's success callback reports false when it hands back an
                        // empty url.
                        back.onResult(!TextUtils.isEmpty(url), url);
                    }

                    @Override
                    public void onError() {
                        back.onResult(false, "");
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                back.onResult(false, "");
            }
        });
    }

    /**
     * Holder class: model is created when Binder is first loaded, which happens on the first
     * getInstance call.
     */
    private static class Binder {
        static final MomentsModel model = new MomentsModel();
    }
}
