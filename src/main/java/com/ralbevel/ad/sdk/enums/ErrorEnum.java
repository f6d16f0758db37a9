/*
 * Defines the SDK's error codes, each pairing a numeric id with a user-facing message. Code 200
 * (ERR_SUCCESS) is the only success value. Callers look a constant up by id, test a raw response
 * code with isDataInvalid, or call rsp to wrap a constant as an AdError for a given platform and
 * ad type.
 */
package com.ralbevel.ad.sdk.enums;

import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.util.GsonUtils;

import java.util.LinkedHashMap;

/**
 * 错误类型的枚举
 */

public enum ErrorEnum {

    /**
     * isDataInvalid compares every response code against this id, so any code other than 200
     * counts as an error.
     */
    ERR_SUCCESS(200, "SUCCESS"),
    ERR_CONN(440, "客户端网络没有打开，请检查"),
    ERR_CONN_TIME_OUT(441, "请求超时"),
    ERR_SOCKET_TIME_OUT(442, "响应超时"),
    ERR_JSON_SYNTAX(443, "数据格式非json"),
    ERR_NET_OTHER(444, "其它类型网络异常"),
    ERR_INIT_DY_SDK(450, "获取数据失败，请稍后再试"),
    ERR_INIT_INVALID_ARG(451, "AppId或AppKey无效"),
    ERR_INIT_THIRD_SDK(452, "联盟SDK初始化失败"),
    ERR_REMOTE_NO_POS_AD_CONFIGS(453, "本地及远端均无广告位配置数据"),
    ERR_NO_AD(454, "暂无可用的广告，请重新请求"),
    ERR_VIDEO_PLAY(455, "播放异常，请重新请求"),
    ERR_RENDER(456, "渲染失败，请重新请求"),
    ERR_LOAD_FAILD(457, "加载失败"),
    ERR_LOAD(458, "加载异常"),
    ERR_SHOW_FAILD(459, "展示失败"),
    ERR_SHOW(460, "展示异常"),
    ERR_NOT_READY(461, "未准备就绪，还不能展示"),
    ERR_AD_INVALID(462, "该广告已失效，请重新请求"),
    ERR_SHOW_SPLASH(463, "请初始化含有adContainer的构造器来展示；不含adContainer的构造器仅用于预加载，不能用于展示"),
    ERR_SHOW_SPLASH_NEED_DELAY(464, "请在initSDK的success之后或延时合适的时间直到success后再load开屏广告"),
    ERR_BID_FAILD(465, "竞价失败"),
    ERR_APP_NO_ENABLED(466, "该应用已关闭"),
    ERR_POS_NO_ENABLED(467, "该广告位已关闭"),


    ERR_FAILD(480, "FAILD"),

    ERR_CONTEXT_NOT_MATCH_ACTIVITY(481, "context必须为activity类型"),
    ERR_NOT_INIT_AD_LOADER(482, "请先初始化广告加载器"),

    ;

    private int id;         // 标识id
    private String name;    // 相关描述

    ErrorEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 根据标识id获取该枚举
     * @param id 标识id
     * @return 对应枚举
     */
    public static ErrorEnum getEnumById(int id) {
        // This is a linear scan in declaration order that returns the first constant whose current
        // id matches, or null for an unknown code such as 999.
        for (ErrorEnum ee : ErrorEnum.values()) {
            if (ee.getId() == id) {
                return ee;
            }
        }

        return null;
    }

    /**
     * 判断错误代码（错误类型）
     * @param code 错误代码
     * @return true【非success】  false【是success】
     */
    public static boolean isDataInvalid(int code) {
        // This reads ERR_SUCCESS's id at call time, so changing it through setId also changes
        // which code counts as success.
        return code != ERR_SUCCESS.getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Enum constants are shared singletons, so this changes the id for every caller, and
     * getEnumById and isDataInvalid see the new value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 直接返回基础的错误信息（包裹AdError）
     * @param adPlatformEnum 广告平台
     * @param adType 广告类型
     * @return 基础类的错误信息
     */
    public AdError rsp(AdPlatformEnum adPlatformEnum, AdType adType) {
        return AdError.build(adPlatformEnum, adType, getId(), getName());
    }

    /**
     * 返回错误信息（包裹AdError）
     * @param adPlatformEnum 广告平台
     * @param adType 广告类型
     * @param extra  额外信息
     * @return 基础类的错误信息
     */
    public AdError rsp(AdPlatformEnum adPlatformEnum, AdType adType, LinkedHashMap<String, Object> extra) {
        // The map is serialized by GsonUtils.gsonString and added after a full-width colon. For
        // ERR_LOAD, the message is 加载异常, then the colon, then the serialized map.
        String errMsg = GsonUtils.gsonString(extra);
        return AdError.build(adPlatformEnum, adType, getId(), getName()+ "：" + errMsg);
    }

}
