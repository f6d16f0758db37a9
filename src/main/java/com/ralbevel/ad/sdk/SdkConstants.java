package com.ralbevel.ad.sdk;

/**
 * SDK构建常量
 */
public final class SdkConstants {
    /** 调试开关 */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    
    /** SDK包名 */
    public static final String PACKAGE_NAME = "com.ralbevel.ad.sdk";
    
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
}
