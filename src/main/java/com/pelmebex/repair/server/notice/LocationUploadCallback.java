package com.pelmebex.repair.server.notice;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import me.darkeet.android.log.DLog;

/**
 * The response body is only logged and failures are only printed. Nothing is retried; the next
 * upload waits for the next fix.
 */
class LocationUploadCallback implements Callback<String> {

    final LocationReporter reporter;

    LocationUploadCallback(LocationReporter reporter) {
        this.reporter = reporter;
    }

    @Override public void onResponse(Response<String> response, Retrofit retrofit) {
        DLog.d("upload location success >> " + response.body());
    }

    @Override public void onFailure(Throwable t) {
        t.printStackTrace();
    }
}
