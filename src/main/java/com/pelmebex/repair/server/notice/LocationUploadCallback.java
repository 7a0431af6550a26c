package com.pelmebex.repair.server.notice;

import c.as;
import c.at;

/**
 * The response body is only logged and failures are only printed. Nothing is retried; the next
 * upload waits for the next fix.
 */
class LocationUploadCallback implements c.i<String> {

    final LocationReporter reporter;

    LocationUploadCallback(LocationReporter reporter) {
        this.reporter = reporter;
    }

    @Override public void a(as<String> response, at rawResponse) {
        String body = response.a();
        me.darkeet.android.log.DLog.d("upload location success >> " + body);
    }

    @Override public void a(Throwable t) {
        t.printStackTrace();
    }
}
