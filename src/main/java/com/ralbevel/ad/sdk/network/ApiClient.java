/*
 * Builds and caches the Retrofit service the SDK calls. Its OkHttp client logs every call and
 * applies the same timeout to connect, read and write. The base URL comes from the ad.sdk.baseUrl
 * system property when set, otherwise from the built-in constant. It is read again on every getApi
 * call, so a test can point the SDK at a new backend between runs.
 */
package com.ralbevel.ad.sdk.network;

import com.ralbevel.ad.sdk.api.AdApi;
import com.ralbevel.ad.sdk.constant.ParamConstants;
import com.ralbevel.ad.sdk.constant.UrlConstants;
import com.ralbevel.ad.sdk.log.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端
 */
public class ApiClient {

    /**
     * System property that points the client at another backend, e.g. one on this machine.
     */
    public static final String BASE_URL_PROPERTY = "ad.sdk.baseUrl";

    /**
     * Both fields are touched only inside the synchronized getApi; baseUrl records which URL api
     * was built for.
     */
    private static String baseUrl;
    private static AdApi api;

    /**
     * Built again only when the base URL setting changes.
     */
    public static synchronized AdApi getApi() {
        String url = System.getProperty(BASE_URL_PROPERTY, UrlConstants.BASE_URL);
        // Rebuilds when nothing is cached or the URL differs. For example, a test moving from port
        // 5000 to 5001 gets a fresh client, while the same URL reuses the old one.
        if (api == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor(null, true))
                    .connectTimeout(ParamConstants.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(ParamConstants.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(ParamConstants.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL that does not end in a slash, so the property value
            // needs one.
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AdApi.class);
            // Recorded only after a successful build, so a rejected URL leaves the previous cache
            // untouched and throws again on the next call.
            baseUrl = url;
        }
        return api;
    }
}
