/*
 * Collects shared numeric, string and boolean constants as fields that are implicitly public,
 * static and final; AdDesignSDK reads the SDK version name and code from here.
 */
package com.ralbevel.ad.sdk.constant;

/**
 * 运行参数常量定义
 */
public interface ParamConstants {
    int TIMEOUT_SECONDS = 15;
    int MAX_PAGE_SIZE = 99;
    int MAX_RETRIES = 3;
    
    int STATUS_OK = 1;
    int STATUS_NONE = 0;
    int STATUS_FAILED = -1;
    
    /** SDK版本名称 */
    String SDK_VERSION_NAME = "1.0.0";
    /** SDK版本代码 */
    int SDK_VERSION_CODE = 1;
    /** API版本名称 */
    String API_VERSION_NAME = "1.0.0";
    
    boolean ENABLE_CACHE = true;
    boolean ENABLE_LOG = true;

    int SCREEN_WIDTH = 1920;

    int FEED_WIDTH = 300;
    int FEED_HEIGHT = 450;
    /** 第三方用户ID键名 */
    String THIRD_USER_ID_KEY = "thirdUserId";
    /** 额外数据键名 */
    String EXTRA_DATA_KEY = "extraData";
    float ASPECT_RATIO_DEFAULT = 6.4f;
    float SCREEN_WIDTH_DP = 1080f;

    int DEFAULT_TIMEOUT_MS = 1000;
}
