package com.pelmebex.repair.server.callback;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import java.lang.ref.WeakReference;

/**
 * weak reference callback
 *
 */
public class WeakCallback<T> implements Callback<T> {

    /**
     * The callback is held weakly so a pending request does not keep it alive. If it has been
     * collected before the result arrives, both outcomes are dropped without notice.
     */
    private WeakReference<ResultCallback<T>> callback;
    private String tag;

    public WeakCallback(String tag, ResultCallback<T> callback) {
        this.tag = tag;
        this.callback = new WeakReference<ResultCallback<T>>(callback);
    }

    @Override public void onResponse(Response<T> response, Retrofit retrofit) {
        ResultCallback<T> reference = callback.get();
        if (reference != null) {
            reference.onSuccess(this.tag, response);
        }
    }

    @Override public void onFailure(Throwable tr) {
        ResultCallback<T> reference = callback.get();
        if (reference != null) {
            reference.onFailure(this.tag, tr);
        }
    }
}
