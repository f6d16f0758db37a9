package com.ralbevel.ad.sdk.constant;

/**
 * 请求头常量定义
 */
public interface HeaderConstants {
    /** SDK名称 */
    String SDK_NAME = "AnyDesign";
    
    /** 用户代理键名 */
    String USER_AGENT_KEY = "userAgent";
    
    /** 设备ID键名 */
    String DEVICE_ID_KEY = "deviceId";
    
    /** 应用版本键名 */
    String APP_VERSION_KEY = "appVersion";

    /** 应用名称 */
    String AD_DESIGN_NAME = "AdDesign";

    /** Android平台标识 */
    String PLATFORM_ANDROID = "android";
}
