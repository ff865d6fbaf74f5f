/*
 * Builds one Retrofit client per base URL, with RxJava2 call adapters, Gson conversion and
 * 10-second connect and read timeouts. instance() re-reads the system property on every call and
 * rebuilds the client when the URL differs from the cached one. create() makes service proxies
 * from the current client, so proxies made before a rebuild keep calling the old URL.
 */
package com.next.transfer.frame.tool.network;

import com.next.transfer.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：Retrofit + RxJava2 + Gson
 * 服务器地址取系统属性 nexttransfer.server，未设置时用 Constants.SERVER_URL
 */
public class NetworkManager {

    private static final String SERVER_PROPERTY = "nexttransfer.server";

    private static NetworkManager instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private NetworkManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so the property or
        // constant must end with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 服务器地址变化时重新创建
     */
    public static synchronized NetworkManager instance() {
        String url = System.getProperty(SERVER_PROPERTY, Constants.SERVER_URL);
        // The URL is compared by equals, so only a different string forces a new client.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new NetworkManager(url);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
