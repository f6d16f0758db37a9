/*
 * Links an ad app to one ad platform and holds that platform's app id and app key, plus the
 * platform's dictionary entry. getPlatformValue exposes that entry's value, which AppConfig uses
 * as the key when it indexes these records by platform.
 */
package com.ralbevel.ad.sdk.config;

/**
 * 广告平台BEAN
 */
public class AdPlatformAppConfig extends BaseConfig {

    private Long id;
    private Long adAppId;
    private String appId;
    private String appKey;
    private Long adPlatformId;
    private Dictionary adPlatform;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(Long adAppId) {
        this.adAppId = adAppId;
    }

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

    public Long getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(Long adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public Dictionary getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(Dictionary adPlatform) {
        this.adPlatform = adPlatform;
    }

    /**
     * Requires adPlatform to be set. AppConfig compares the returned value with AdPlatformEnum
     * names.
     */
    public String getPlatformValue() {
        return getAdPlatform().getValue();
    }
}
