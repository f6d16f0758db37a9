/*
 * Holds one ad configuration record: its ids, linked dictionary entry, enabled flag, request
 * policy and a two-level list of ad sources. In that list the outer level is groups and each inner
 * list holds the sources of one group. applyAdTypeAndIndex copies the ad type, looked up from the
 * dictionary value, and each group's position into every source, so a source can later be handled
 * without its parent.
 */
package com.ralbevel.ad.sdk.config;

import com.ralbevel.ad.sdk.enums.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告配置
 */
public class AdAppConfig extends BaseConfig {

    private Long id;
    private Long adAppId;
    private Long dicId;
    private Dictionary dic;
    private boolean enabled;
    private String name;
    private String remark;
    private AdPolicyConfig adPolicy;
    /**
     * The outer index is the group index that applyAdTypeAndIndex writes into each source.
     */
    private List<List<AdPosConfig>> adSrcs;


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

    public AdPolicyConfig getAdPolicy() {
        return adPolicy;
    }

    public void setAdPolicy(AdPolicyConfig adPolicy) {
        this.adPolicy = adPolicy;
    }

    /**
     * Creates and stores an empty list on first access so callers never get null; additions made
     * through the returned list therefore persist.
     */
    public List<List<AdPosConfig>> getAdSrcs() {
        if (adSrcs == null) {
            adSrcs = new ArrayList<>();
        }
        return adSrcs;
    }

    public void setAdSrcs(List<List<AdPosConfig>> adSrcs) {
        this.adSrcs = adSrcs;
    }

    /**
     * Every source gets the same ad type, and group indices count from 0 in list order: for adSrcs
     * [[a,b],[c]], a and b get index 0 and c gets 1. When at least one source exists, dic must be
     * set because its value is read for each source. An empty list does nothing.
     */
    public void applyAdTypeAndIndex() {
        List<List<AdPosConfig>> adSrcs = getAdSrcs();
        int len = adSrcs.size();
        for (int i = 0; i < len; i++) {
            List<AdPosConfig> group = adSrcs.get(i);
            for (AdPosConfig source : group) {
                source.setAdType(AdType.getEnumByName(getDic().getValue()));
                source.setGroupIndex(i);
            }
        }
    }
}
