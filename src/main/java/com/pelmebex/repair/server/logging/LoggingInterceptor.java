package com.pelmebex.repair.server.logging;

import com.d.a.aj;
import com.d.a.ak;
import com.d.a.ar;
import com.d.a.ay;

import java.io.IOException;

import me.darkeet.android.log.Logger;

public class LoggingInterceptor implements aj {

    @Override
    public ay a(ak chain) throws IOException {
        ar request = chain.b();

        long t1 = System.nanoTime();
        Logger.log(String.format("Sending request %s on %s%n%s",
                request.b(), chain.a(), request.f()));

        ay response = chain.a(request);

        long t2 = System.nanoTime();
        // Elapsed time is nanoseconds divided by 1e6, shown to one decimal. For example,
        // 12,345,678 ns logs as "12.3ms".
        Logger.log(String.format("Received response for %s in %.1fms%n%s",
                response.a().b(), (t2 - t1) / 1e6d, response.f()));

        return response;
    }
}
