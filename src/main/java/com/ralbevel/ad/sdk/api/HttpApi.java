/*
 * Retrofit calls with no fixed endpoint of their own, for ad hoc GETs and POSTs with untyped
 * Object payloads, plus a raw download.
 */
package com.ralbevel.ad.sdk.api;

import com.ralbevel.ad.sdk.network.ApiEnvelope;
import com.ralbevel.ad.sdk.network.ApiResponse;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Generic calls. The path "." hits the base URL itself.
 */
public interface HttpApi {

    @GET(".")
    Flowable<ApiResponse<Object>> getWithQuery(@Query("param") String param);

    /**
     * The leading slash resolves the path against the host root, which drops any path segments the
     * base URL has.
     */
    @GET("/{param}")
    Flowable<ApiResponse<Object>> getByPath(@Path("param") String param);

    @POST(".")
    Flowable<ApiResponse<Object>> postBody(@Body Object body);

    @POST(".")
    Flowable<ApiEnvelope<Object>> postForEnvelope(@Body Object body);

    /**
     * Streaming hands the body over without buffering it, so the caller must read and close it.
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadUrl(@Url String path);
}
