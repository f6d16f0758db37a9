/*
 * Serializable holder for one platform's app id and app key, tagged with the sign of the ad
 * platform they belong to. It is a plain bean with no logic.
 */
package com.ralbevel.ad.sdk.config;

import java.io.Serializable;

/**
 * 广告平台应用标识
 */
public class PlatformAppKey implements Serializable {

    private String appId;
    private String appKey;
    private String platformSign; //平台标识，用于区分广告平台（如平台枚举中的精确标识）

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPlatformSign() {
        return platformSign;
    }

    public void setPlatformSign(String platformSign) {
        this.platformSign = platformSign;
    }

}
