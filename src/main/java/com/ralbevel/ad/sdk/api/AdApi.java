/*
 * Retrofit endpoints, each returning a Flowable of ApiResponse: two form posts fetch app and
 * ad-position configuration by numeric id, and two JSON-body posts report ad-place calls and
 * user-behaviour events and get back a BoolResult.
 */
package com.ralbevel.ad.sdk.api;

import com.ralbevel.ad.sdk.config.AdAppConfig;
import com.ralbevel.ad.sdk.config.AppConfig;
import com.ralbevel.ad.sdk.config.BoolResult;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.report.EventRecord;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdApi {

    /**
     * Sends id as a form field in the request body, not as a query parameter.
     */
    @FormUrlEncoded
    @POST("adApp/get")
    Flowable<ApiResponse<AppConfig>> getAdApp(@Field("id") long id);

    @FormUrlEncoded
    @POST("adPos/getWithAdSrcList")
    Flowable<ApiResponse<AdAppConfig>> getAdPosition(@Field("id") long id);

    @POST("api/ssp/adPlace/call")
    Flowable<ApiResponse<BoolResult>> callAdPlace(@Body AdReport reportDTO);

    @POST("api/track/userBehavior")
    Flowable<ApiResponse<BoolResult>> trackUserBehavior(@Body EventRecord eventDTO);
}
