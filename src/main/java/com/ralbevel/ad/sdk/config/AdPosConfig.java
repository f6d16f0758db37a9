/*
 * Describes one ad source within an ad position: its ids, platform and bidding dictionary entries,
 * enabled state and request order, plus derived fields filled in later.
 * AdAppConfig.applyAdTypeAndIndex sets the ad type and group index from outside. The platform and
 * bidding enums are resolved from the dictionary values on first read and then cached. isAvailable
 * combines the enabled flag and the request order into one check.
 */
package com.ralbevel.ad.sdk.config;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.enums.BiddingType;

import java.util.Map;

/**
 * 广告源配置
 */
public class AdPosConfig extends BaseConfig {

    private Long id; //广告源ID
    private Long adPosId; //广告位ID
    private String posId; //广告源编码
    private Long adPlatformId; //广告平台ID
    private Long biddingTypeId; //竞价类型ID
    private Dictionary adPlatform; //广告平台BEAN
    private Dictionary biddingType; //竞价类型BEAN
    private boolean enabled; //状态
    private String name; //名称
    private int reqOrder; //请求顺序

    /**
     * Null until the owning AdAppConfig stamps it.
     */
    private AdType adType; //广告类型，冗余数据
    private AdPlatformEnum platform;  //广告平台，冗余数据（平台枚举）
    /**
     * Stays -1 until a group index is assigned, so -1 marks a source not yet placed in a group.
     */
    private int groupIndex = -1; //所在组的索引，冗余数据

    private BiddingType bidding; //竞价类型，冗余数据（竞价枚举）
    private Map<String, Object> extra; //拓展字段，可设置多余参数


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(Long adPosId) {
        this.adPosId = adPosId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public Long getAdPlatformId() {
        return adPlatformId;
    }

    public void setAdPlatformId(Long adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public Long getBiddingTypeId() {
        return biddingTypeId;
    }

    public void setBiddingTypeId(Long biddingTypeId) {
        this.biddingTypeId = biddingTypeId;
    }

    public Dictionary getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(Dictionary adPlatform) {
        this.adPlatform = adPlatform;
    }

    public Dictionary getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(Dictionary biddingType) {
        this.biddingType = biddingType;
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

    public int getReqOrder() {
        return reqOrder;
    }

    public void setReqOrder(int reqOrder) {
        this.reqOrder = reqOrder;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return this.adType;
    }

    /**
     * Resolves the enum from adPlatform's value on the first call and caches it, so adPlatform
     * must be set by then. A null lookup result counts as unresolved and is looked up again on the
     * next call.
     */
    public AdPlatformEnum getPlatform() {
        if (this.platform == null) {
            this.platform = AdPlatformEnum.getEnumByName(this.adPlatform.getValue());
        }
        return platform;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * Caches the same way as getPlatform, using the biddingType dictionary entry, which must be
     * set on first use. A null result is looked up again on each call.
     */
    public BiddingType getBidding() {
        if (this.bidding == null) {
            this.bidding = BiddingType.getEnumByName(this.biddingType.getValue());
        }
        return bidding;
    }

    /**
     * A source counts only when it is enabled and its request order is at least 1. For example,
     * enabled with reqOrder 2 gives true, while enabled with reqOrder 0 gives false.
     */
    public boolean isAvailable() {
        if (isEnabled() && getReqOrder() >= 1) {
            return true;
        }
        return false;
    }

}
