/*
 * Sends files to the API server with OkHttp as a multipart POST carrying the user token in a
 * "token" header. upload enqueues the call, reads "path" from the JSON reply and posts onSuccess
 * or onError to the main thread. uploadChatAttachment builds the server path for a chat message,
 * uploads with its clientSeq as progress tag, and on success writes the returned path into the
 * content before telling WKProgressManager and the IM.
 */
package com.chat.base.net.ud;

import android.os.Handler;
import android.os.Looper;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.manager.MsgManager;
import com.xinbida.wukongim.msgmodel.WKMediaMessageContent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads a local file as the multipart part "file" to a URL of the API server, which answers
 * with the stored file's path. Results arrive on the main thread.
 */
public class WKUploader {
    private static final WKUploader instance = new WKUploader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WKUploader() {
    }

    public static WKUploader getInstance() {
        return instance;
    }

    public interface IUploadBack {
        void onSuccess(String url);

        void onError();
    }

    public void upload(String url, String localPath, IUploadBack back) {
        upload(url, localPath, null, back);
    }

    /** Uploads, telling WKProgressManager the progress under the tag when there is one. */
    public void upload(String url, String localPath, Object progressTag, IUploadBack back) {
        File file = new File(localPath);
        // The file is read only when the request is written, so a missing file surfaces later as
        // onFailure, not here.
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        // The part is named "file" with the local file name; with a tag it is wrapped so each
        // write is counted.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), progressTag == null ? fileBody : new ProgressBody(fileBody, progressTag))
                .build();
        Request request = new Request.Builder().url(url).header("token", WKConfig.getInstance().getToken()).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure runs on OkHttp's thread; posting keeps callbacks on the main thread.
                mainHandler.post(back::onError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String path = null;
                // Closing the response on every path frees its connection; a non-2xx status, a
                // reply without "path" or unparsable JSON leaves path null and ends in onError.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) path = JSONObject.parseObject(r.body().string()).getString("path");
                } catch (RuntimeException ignored) {
                }
                // An effectively final copy for the lambda.
                String result = path;
                mainHandler.post(() -> {
                    if (result == null) back.onError();
                    else back.onSuccess(result);
                });
            }
        });
    }

    /**
     * The IM's upload hook: puts a chat message's local media file on the API server under its
     * channel and client number, with the progress under the message's clientSeq, and sets the
     * content's url to the stored path.
     */
    public void uploadChatAttachment(WKMsg msg, MsgManager.IUploadBack back) {
        // The cast requires media content; any other content throws ClassCastException here.
        WKMediaMessageContent content = (WKMediaMessageContent) msg.baseContentMsgModel;
        // E.g. channel "c1", client number "n1" and /sdcard/a.jpg give "/c1/n1/a.jpg", which
        // Uri.encode escapes whole, slashes included, for the query.
        String path = "/" + msg.channelID + "/" + msg.clientMsgNO + "/" + new File(content.localPath).getName();
        String url = WKApiConfig.baseUrl + "file/upload?type=chat&path=" + Uri.encode(path);
        upload(url, content.localPath, msg.clientSeq, new IUploadBack() {
            @Override
            public void onSuccess(String url) {
                // The url is set before back.onResult(true), so the IM already sees the stored
                // path when told.
                content.url = url;
                WKProgressManager.Companion.getInstance().onSuccess(msg.clientSeq, url);
                back.onResult(true);
            }

            @Override
            public void onError() {
                WKProgressManager.Companion.getInstance().onFail(msg.clientSeq, "upload failed");
                back.onResult(false);
            }
        });
    }

    /** A request body that tells its tag's progress, once a percent, as it is written. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Object tag;

        ProgressBody(RequestBody body, Object tag) {
            this.body = body;
            this.tag = tag;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Math.max guards the division for an empty body; e.g. 2,000 of 8,000 bytes written
            // gives 25.
            long total = Math.max(1, contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                // Starts at -1 so the first write always reports, even at 0.
                int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Multiplying first keeps small counts from rounding to 0; only a changed
                    // percent is posted, so at most one report per step.
                    int now = (int) (100 * written / total);
                    if (now != percent) {
                        percent = now;
                        WKProgressManager.Companion.getInstance().seekProgress(tag, now);
                    }
                }
            });
            body.writeTo(counting);
            // The counting sink buffers on its own; flushing pushes its last bytes, and the last
            // progress, through before writeTo returns.
            counting.flush();
        }
    }
}
