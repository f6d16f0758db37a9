/*
 * Holds an app's settings and its per-platform credentials, and answers which app id and app key
 * to use for a given AdPlatformEnum. On first use, a lookup builds a map from platform value to
 * AdPlatformAppConfig and keeps it in configureDic. When that map cannot be built, lookups fall
 * back to a linear scan of the list. Either way, a platform with no entry yields DEFAULT_VALUE.
 */
package com.ralbevel.ad.sdk.config;

import android.os.Build;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AppConfig extends BaseConfig {
    /**
     * Returned by every lookup when no credentials exist for the requested platform.
     */
    public static final String DEFAULT_VALUE = "-1";

    private Long id;
    private Long user_id;
    private Long dicId;
    private Dictionary dic;
    private boolean enabled;
    private String name;
    private String remark;
    private String pkg;
    private List<AdPlatformAppConfig> list;
    /**
     * Only stored and returned here; getAppId and getAppKey do not read it.
     */
    private Map<Long, AdPlatformAppConfig> map;

    /**
     * Cached index keyed by the platform dictionary value. The first getAppId or getAppKey call
     * builds it, and it is not rebuilt if the list changes later.
     */
    private Map<String, AdPlatformAppConfig> configureDic;

    /**
     * Linear fallback that returns the app id of the first entry whose platform value equals the
     * enum name. With duplicate platforms the earliest entry wins here, while the map keeps the
     * latest.
     */
    private String findAppId(AdPlatformEnum enumPlatform) {
        final String sign = enumPlatform.getName();
        for (AdPlatformAppConfig item : getList()) {
            if (sign.equals(item.getAdPlatform().getValue())) {
                return item.getAppId();
            }
        }
        return DEFAULT_VALUE;
    }


    /**
     * Performs the same scan as findAppId but returns the app key.
     */
    private String findAppKey(AdPlatformEnum enumPlatform) {
        final String sign = enumPlatform.getName();
        for (AdPlatformAppConfig item : getList()) {
            if (sign.equals(item.getAdPlatform().getValue())) {
                return item.getAppKey();
            }
        }
        return DEFAULT_VALUE;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return user_id;
    }

    public void setUserId(Long user_id) {
        this.user_id = user_id;
    }

    public Long getDicId() {
        return dicId;
    }

    public void setDicId(Long dicId) {
        this.dicId = dicId;
    }

    public Dictionary getDic() {
        return dic;
    }

    public void setDic(Dictionary dic) {
        this.dic = dic;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * Stores and returns an empty list instead of null, so both the map build and the scans always
     * have a list to read.
     */
    public List<AdPlatformAppConfig> getList() {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<AdPlatformAppConfig> list) {
        this.list = list;
    }

    public Map<Long, AdPlatformAppConfig> getMap() {
        return map;
    }

    public void setMap(Map<Long, AdPlatformAppConfig> map) {
        this.map = map;
    }

    /**
     * On API 24 and above the cached map answers the lookup. Below that, buildConfigureDic returns
     * null, so configureDic stays null, the build is attempted again on every call and findAppId
     * performs the lookup.
     */
    public String getAppId(AdPlatformEnum enumPlatform) {
        if (configureDic == null) {
            configureDic = buildConfigureDic(getList());
        }
        if (configureDic != null) {
            AdPlatformAppConfig item = configureDic.get(enumPlatform.getName());
            return (item == null) ? DEFAULT_VALUE : item.getAppId();
        }
        return findAppId(enumPlatform);
    }

    /**
     * Works like getAppId but returns the key, and it shares the same cached map.
     */
    public String getAppKey(AdPlatformEnum enumPlatform) {
        if (configureDic == null) {
            configureDic = buildConfigureDic(getList());
        }
        if (configureDic != null) {
            AdPlatformAppConfig item = configureDic.get(enumPlatform.getName());
            return (item == null) ? DEFAULT_VALUE : item.getAppKey();
        }
        return findAppKey(enumPlatform);
    }

    //API 24以下返回null，调用方改为遍历查找
    public Map<String, AdPlatformAppConfig> buildConfigureDic(List<AdPlatformAppConfig> list) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // When two entries have the same platform value, the merge function keeps the later
            // one. Every entry must have adPlatform set because getPlatformValue reads from it.
            return list.stream().collect(Collectors.toMap(AdPlatformAppConfig::getPlatformValue, Function.identity(),
                    (earlier, later) -> later, HashMap::new));
        }
        return null;
    }

}
