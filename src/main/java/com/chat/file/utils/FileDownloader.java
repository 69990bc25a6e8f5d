/*
 * Downloads a URL to a file over HTTP with OkHttp, tracking each download by a caller-chosen key.
 * Three concurrent maps use the same key: progressMap marks a download in flight and holds its
 * last percentage, callMap holds the Call so it can be cancelled, and listenerMap holds the UI
 * callback, which can be rebound while the download runs. Network and disk work runs on OkHttp's
 * threads, and each listener callback is posted to the main looper, where it looks up the listener
 * for the key at delivery time. Success and failure both clear the progress and call entries and
 * remove the listener.
 */
package com.chat.file.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    public interface IListener {
        void onProgress(int progress);
        void onSuccess(File file);
        void onFail(String msg);
    }

    private FileDownloader() {
    }

    /**
     * The holder class is initialized only on the first getInstance call, so the single instance
     * is created lazily and exactly once by JVM class initialization.
     */
    private static class Binder {
        static final FileDownloader INSTANCE = new FileDownloader();
    }

    public static FileDownloader getInstance() {
        return Binder.INSTANCE;
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // key -> 进度；存在即表示正在下载
    private final ConcurrentHashMap<String, Integer> progressMap = new ConcurrentHashMap<>();
    /**
     * A listener can be stored with no download running, via setListener or when download returns
     * early for a busy key.
     */
    private final ConcurrentHashMap<String, IListener> listenerMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Call> callMap = new ConcurrentHashMap<>();

    public boolean isDownloading(String key) {
        return progressMap.containsKey(key);
    }

    /**
     * Returns 0 both for an unknown key and for a download that has started but read nothing yet.
     */
    public int getProgress(String key) {
        Integer p = progressMap.get(key);
        return p == null ? 0 : p;
    }

    /** 传 null 可解绑 */
    public void setListener(String key, IListener listener) {
        if (listener == null) {
            listenerMap.remove(key);
        } else {
            listenerMap.put(key, listener);
        }
    }

    /**
     * After cancel the running request fails with an IOException, which reaches finishFail and
     * reports onFail.
     */
    public void cancel(String key) {
        Call c = callMap.remove(key);
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * The listener is stored before the busy check, so calling download again for a running key
     * only rebinds its callback.
     */
    public void download(String key, String url, File target, long expectSize, IListener listener) {
        if (listener != null) {
            listenerMap.put(key, listener);
        }
        // 已在下载中则不重复发
        if (progressMap.containsKey(key)) {
            return;
        }
        progressMap.put(key, 0);

        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        callMap.put(key, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishFail(key, e.getMessage() == null ? "network error" : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Bytes go to a sibling ".tmp" file so a partial download never sits at the target
                // path.
                File tmp = new File(target.getAbsolutePath() + ".tmp");
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        finishFail(key, "http " + r.code());
                        return;
                    }
                    ResponseBody body = r.body();
                    long total = body.contentLength();
                    // contentLength is -1 when unknown; if expectSize is also 0 or less, total
                    // stays non-positive and no progress is reported.
                    if (total <= 0) total = expectSize;
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        parent.mkdirs();
                    }
                    long sum = 0;
                    int lastP = -1;
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[16 * 1024];
                        for (int len; (len = in.read(buf)) != -1; ) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Example: 50,000 of 200,000 bytes gives 25. The cap keeps
                                // progress at 99 until the rename succeeds, even when expectSize
                                // undercounts the real size.
                                int p = (int) Math.min(99, 100L * sum / total);
                                // Posting only on change limits progress posts to about 100 per
                                // download.
                                if (p != lastP) {
                                    lastP = p;
                                    progressMap.put(key, p);
                                    mainHandler.post(() -> {
                                        IListener l = listenerMap.get(key);
                                        if (l != null) l.onProgress(p);
                                    });
                                }
                            }
                        }
                        out.flush();
                    }
                    // The old target is removed first so the rename does not depend on replacing
                    // an existing file.
                    if (target.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        target.delete();
                    }
                    if (tmp.renameTo(target)) {
                        callMap.remove(key);
                        progressMap.remove(key);
                        mainHandler.post(() -> {
                            IListener l = listenerMap.remove(key);
                            if (l != null) l.onSuccess(target);
                        });
                    } else {
                        finishFail(key, "rename failed");
                    }
                } catch (Exception e) {
                    //noinspection ResultOfMethodCallIgnored
                    tmp.delete();
                    // Mid-stream read errors, including cancellation, land here, and the partial
                    // temp file is deleted.
                    finishFail(key, e.getMessage() == null ? "io error" : e.getMessage());
                }
            }
        });
    }

    /**
     * State is cleared on the worker thread at once, so isDownloading turns false and a retry can
     * start before onFail runs.
     */
    private void finishFail(String key, String msg) {
        callMap.remove(key);
        progressMap.remove(key);
        mainHandler.post(() -> {
            IListener l = listenerMap.remove(key);
            if (l != null) l.onFail(msg);
        });
    }
}
