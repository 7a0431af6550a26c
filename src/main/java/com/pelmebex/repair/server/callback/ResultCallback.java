package com.pelmebex.repair.server.callback;

import retrofit.Response;

/**
 * Http request result callback
 *
 */
public interface ResultCallback<T> {

    /**
     * tag is the string given to WeakCallback, passed back unchanged.
     */
    void onSuccess(String tag, Response<T> response);
    void onFailure(String tag, Throwable throwable);
}
