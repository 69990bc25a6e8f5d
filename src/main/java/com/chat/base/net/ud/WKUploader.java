package com.chat.base.net.ud;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.config.WKConfig;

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
        File file = new File(localPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder().url(url).header("token", WKConfig.getInstance().getToken()).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(back::onError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String path = null;
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) path = JSONObject.parseObject(r.body().string()).getString("path");
                } catch (RuntimeException ignored) {
                }
                String result = path;
                mainHandler.post(() -> {
                    if (result == null) back.onError();
                    else back.onSuccess(result);
                });
            }
        });
    }
}
