/*
 * Shared plumbing for the API models. One Retrofit instance, rebuilt when the base URL changes,
 * uses a client that adds the account token as a "token" header to each request. request runs a
 * call on the IO scheduler and reports to the listener on the main thread, turning any failure
 * into a code and a message.
 */
package com.chat.base.base;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.net.IRequestResultListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Base of the API models: retrofit services on the configured base URL, the user's token sent with
 * every request, and results handed back on the main thread.
 */
public class WKBaseModel {
    private static Retrofit retrofit;

    private static synchronized Retrofit getRetrofit() {
        // Rebuilt when the configured URL no longer matches the one this instance was built on.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(WKApiConfig.baseUrl)) {
            // The token is read on each request, so a new sign-in takes effect without a rebuild.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("token", WKConfig.getInstance().getToken()).build())).build();
            retrofit = new Retrofit.Builder().baseUrl(WKApiConfig.baseUrl).client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
        }
        return retrofit;
    }

    protected <S> S createService(Class<S> service) {
        return getRetrofit().create(service);
    }

    protected <T> void request(Observable<T> observable, IRequestResultListener<T> listener) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> {
                    // Failures that are not HTTP errors, such as no network, report code 0 and the
                    // exception's message.
                    int code = 0;
                    String msg = e.getMessage();
                    if (e instanceof HttpException) {
                        code = ((HttpException) e).code();
                        msg = errorMsg((HttpException) e);
                    }
                    // Listeners never get a null message; it becomes an empty string.
                    listener.onFail(code, msg == null ? "" : msg);
                });
    }

    /** The "msg" of the server's error body, or the HTTP reason when the body has none. */
    private static String errorMsg(HttpException e) {
        // try-with-resources closes the error body, and any read or parse failure falls through to
        // the HTTP reason.
        try (ResponseBody body = e.response() == null ? null : e.response().errorBody()) {
            JSONObject json = body == null ? null : JSONObject.parseObject(body.string());
            if (json != null && json.getString("msg") != null) return json.getString("msg");
        } catch (Exception ignored) {
        }
        return e.message();
    }
}
