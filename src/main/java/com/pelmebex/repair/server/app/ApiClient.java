/*
 * Builds, once per process, the single Retrofit client from which every API service interface gets
 * its implementation. getInstance creates it lazily under the class lock. The constructor wires an
 * OkHttp client with a LoggingInterceptor and a converter that hands each reply body over as a
 * String, and create() asks Retrofit for a service proxy. The base URL is read from RepairContext,
 * so the first getInstance call must come after the application's onCreate has run.
 */
package com.pelmebex.repair.server.app;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.logging.LoggingInterceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;
import retrofit.Retrofit;

/**
 * The HTTP registry: one Retrofit for the server named by the api_base_url setting, which makes
 * the API services. Every reply body is read as a String.
 */
public class ApiClient {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient();
        // Added as an application interceptor, so it sees every call this client makes.
        client.interceptors().add(new LoggingInterceptor());
        retrofit = new Retrofit.Builder()
                .baseUrl(RepairContext.getInstance().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .build();
    }

    /**
     * synchronized so that two threads calling at once cannot each build a client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Gives the reply body as text for Call<String>; other types are left to the other factories.
     */
    private static class StringConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
            // Returning null tells Retrofit that this factory does not handle the type.
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody body) throws IOException {
                    // Reads the whole body into memory as one String.
                    return body.string();
                }
            };
        }
    }
}
