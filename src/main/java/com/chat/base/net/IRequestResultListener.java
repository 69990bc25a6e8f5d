package com.chat.base.net;

/**
 * Result of one API request, delivered on the main thread.
 */
public interface IRequestResultListener<T> {
    void onSuccess(T result);

    void onFail(int code, String msg);
}
