package com.ralbevel.ad.sdk.network;

/**
 * 通用响应包装，与ApiResponse同形
 */
public class ApiEnvelope<T> extends ApiResponse<T> {
}
