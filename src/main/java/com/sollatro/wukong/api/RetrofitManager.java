/*
 * Keeps one lazily built Retrofit, configured with the suffixed base URL, a Gson converter and the
 * shared OkHttp client, and creates service proxies such as ApiService from it. reset() drops the
 * instance, so the next getInstance() rebuilds it with whatever base URL and client are current at
 * that point.
 */
package com.sollatro.wukong.api;

import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.lszs.teacher.ui.cc.GsonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitManager is a singleton retrofit manager
 * use for create retrofit service object
 */
public class RetrofitManager {

    private static RetrofitManager instance = null;

    private Retrofit retrofit;

    // single instance
    private RetrofitManager() {
        initRetrofit();
    }

    // 延迟函数
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Service objects already created keep the old Retrofit; only later getInstance() calls see a
     * rebuilt one.
     */
    public static synchronized void reset() {
        instance = null;
    }

    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.getSuffixedBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.createDefaultGson()))
                .client(WukongCenter.getHttpClient())
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
