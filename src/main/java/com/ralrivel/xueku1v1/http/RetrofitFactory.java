/*
 * Builds a single Retrofit instance over an OkHttp client and caches one service object per
 * interface class. init has to run before getService, because create is called on the retrofit
 * field.
 */
package com.ralrivel.xueku1v1.http;

import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

    private static Retrofit retrofit;
    private static OkHttpClient client;
    private static WeakHashMap<Class, Object> services = new WeakHashMap<>();

    public static void init() {

        client = new OkHttpClient.Builder()
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("http://app-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public static <T> T getService(Class<T> clazz) {

        // A missing entry, on the first call or after the weak map dropped it, just leads to a new
        // create call.
        Object service = services.get(clazz);
        if (service == null) {
            service = retrofit.create(clazz);
            services.put(clazz, service);
        }

        return (T)service;
    }
}
