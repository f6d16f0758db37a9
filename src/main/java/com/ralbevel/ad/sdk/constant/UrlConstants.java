package com.ralbevel.ad.sdk.constant;

/**
 * URL地址常量定义
 */
public interface UrlConstants {
    /** 基础URL */
    String BASE_URL = "https://sdk-server.example/";

    /** 备用基础URL */
    String BASE_URL_BACKUP = "https://sdk-server.example/";

    /** 返回应用的Scheme */
    String RETURN_BACK_SCHEME = "ksad://returnback";
}
