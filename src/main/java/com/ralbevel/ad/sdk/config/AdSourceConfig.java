/*
 * Describes one ad source inside an ad placement, as used by AdPlaceConfig: platform sign, the
 * platform's position id, weight, bidding type string and a measurement sign.
 * AdPlaceConfig.assignAdTypeAndIndex stamps in the ad type and group index. The platform and
 * bidding enums are converted from platformSign and type on first read and cached.
 */
package com.ralbevel.ad.sdk.config;

import android.text.TextUtils;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.enums.BiddingType;

import java.io.Serializable;
import java.util.Map;

/**
 * 广告源
 */
public class AdSourceConfig implements Serializable {

    private long adSourceId; //广告源ID
    private String measureSign; //全测标识（含full为全测）
    private String platformSign; //平台标识，用于区分广告平台（如平台枚举中的精确标识）
    private String positionId; //广告位ID，各个平台对应各自的广告位ID
    private int weight; //权重
    private String type; //竞价类型标识

    private AdType adType; //广告类型，冗余数据
    /**
     * Stays -1 until assignAdTypeAndIndex sets the group position.
     */
    private int groupIndex = -1; //所在组的索引，冗余数据
    private Map<String, Object> extra; //拓展字段，可设置多余参数

    private BiddingType biddingType; //竞价类型，冗余数据（由字段type转换得来）
    private AdPlatformEnum platform; //广告平台，冗余数据（由platformSign转换得来）


    public long getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(long adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getMeasureSign() {
        return measureSign;
    }

    public void setMeasureSign(String measureSign) {
        this.measureSign = measureSign;
    }

    public String getPlatformSign() {
        return platformSign;
    }

    public void setPlatformSign(String platformSign) {
        this.platformSign = platformSign;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    /**
     * Converts platformSign on the first call and keeps the result. Changing platformSign
     * afterwards does not refresh a platform that is already cached as non-null.
     */
    public AdPlatformEnum getPlatform() {
        if (this.platform == null) {
            this.platform = AdPlatformEnum.getEnumByName(platformSign);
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
     * Returns true when measureSign is null or empty, and false only when it contains the
     * substring "full". For example, "full_test" gives false and "part" gives true. The check is
     * case-sensitive, so "FULL" gives true.
     */
    public boolean isMeasurable() {
        if (TextUtils.isEmpty(measureSign)) {
            return true;
        } else {
            if (measureSign.contains("full")) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Converts type once and caches the result, like getPlatform. A change to type after the first
     * non-null conversion is not reflected.
     */
    public BiddingType getBiddingType() {
        if (this.biddingType == null) {
            this.biddingType = BiddingType.getEnumByName(this.type);
        }
        return biddingType;
    }

}
