/*
 * Builds the app's single ApiService on first use: an OkHttp client with fixed timeouts and the
 * persistent cookie jar, wrapped by Retrofit with the shared Gson and the RxJava 2 adapter.
 * Callers reach it through getSingleton().Apiservice().
 */
package com.sellalio.common.net;

import com.sellalio.common.uitls.GsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client: base URL from {@link NetUtils#getBaseUrl()}, Gson bodies, RxJava 2
 * calls, and cookies kept across restarts (the session is a cookie).
 */
public final class RetrofitManager {

    /**
     * volatile lets the unlocked check see a fully built instance.
     */
    private static volatile RetrofitManager singleton;

    private final ApiService apiService;

    /**
     * Reads server.properties through NetUtils, so a missing asset fails here with
     * IllegalStateException.
     */
    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new PersistentCookieJar())
                .build();
        // Retrofit requires a base URL ending in "/", and relative @Url values resolve against it.
        apiService = new Retrofit.Builder()
                .baseUrl(NetUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance().getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RetrofitManager getSingleton() {
        if (singleton == null) {
            synchronized (RetrofitManager.class) {
                if (singleton == null) {
                    singleton = new RetrofitManager();
                }
            }
        }
        return singleton;
    }

    public ApiService Apiservice() {
        return apiService;
    }
}
