/*
 * Routes progress, success and failure of transfers to one listener per tag. Reports may come from
 * any thread; each is posted to the main looper, and the listener is looked up only when the post
 * runs, so a tag unregistered in between gets nothing. Tags are map keys, matched by equals and
 * hashCode.
 */
package com.chat.base.net.ud;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Progress of transfers by tag (a chat message's clientSeq for its upload), told to the one
 * listener of the tag on the main thread; registering a tag again replaces its listener.
 */
public class WKProgressManager {
    /**
     * Callers reach the single instance through Companion.getInstance(), as WKUploader does.
     */
    public static final Companion Companion = new Companion();
    private static final WKProgressManager instance = new WKProgressManager();
    /**
     * ConcurrentHashMap lets registration happen off the main thread while posted tasks read; it
     * rejects null tags and listeners.
     */
    private final Map<Object, IProgress> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WKProgressManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public WKProgressManager getInstance() {
            return instance;
        }
    }

    public interface IProgress {
        void onProgress(Object tag, int progress);

        void onSuccess(Object tag, String path);

        void onFail(Object tag, String err);
    }

    public void registerProgress(Object tag, IProgress progress) {
        listeners.put(tag, progress);
    }

    public void unregisterProgress(Object tag) {
        listeners.remove(tag);
    }

    /** Progress from 0 to 100. */
    public void seekProgress(Object tag, int progress) {
        mainHandler.post(() -> {
            IProgress listener = listeners.get(tag);
            if (listener != null) listener.onProgress(tag, progress);
        });
    }

    public void onSuccess(Object tag, String path) {
        mainHandler.post(() -> {
            IProgress listener = listeners.get(tag);
            if (listener != null) listener.onSuccess(tag, path);
        });
    }

    public void onFail(Object tag, String err) {
        mainHandler.post(() -> {
            IProgress listener = listeners.get(tag);
            if (listener != null) listener.onFail(tag, err);
        });
    }
}
