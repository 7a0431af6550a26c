/*
 * Logs each HTTP call passing through an OkHttp client, with the request details before sending
 * and the response headers plus elapsed time after, then returns the response unchanged.
 */
package com.pelmebex.repair.server.logging;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import me.darkeet.android.log.DLog;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        DLog.d(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        // If proceed throws, the IOException propagates and no response line is logged.
        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // The nanosecond difference divided by 1e6 gives milliseconds, e.g. 2,345,000 ns prints as
        // 2.3ms.
        DLog.d(String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        return response;
    }
}
