/*
 * Describes one ad placement as received from configuration: request timeouts, a request count and
 * type, and a grouped list of ad sources. assignAdTypeAndIndex stamps every source with the
 * placement's ad type, looked up from adTypeSign, and with the index of its group, in the same way
 * AdAppConfig does for AdPosConfig.
 */
package com.ralbevel.ad.sdk.config;

import com.ralbevel.ad.sdk.enums.AdType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告位
 */
public class AdPlaceConfig implements Serializable {

    private String adPlaceId; //广告位ID
    private String adTypeSign; //广告类型名称
    private float parallelRequestTime; //并行请求超时时间
    private float requestTime; //请求超时时间
    private int requestNum; //请求个数
    private String requestType; //请求类型

    /**
     * Created lazily by getConfigures.
     */
    private List<List<AdSourceConfig>> configures; //配置集合（外层为分组，内层为组内广告源）

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdTypeSign() {
        return adTypeSign;
    }

    public void setAdTypeSign(String adTypeSign) {
        this.adTypeSign = adTypeSign;
    }

    public float getParallelRequestTime() {
        return parallelRequestTime;
    }

    public void setParallelRequestTime(float parallelRequestTime) {
        this.parallelRequestTime = parallelRequestTime;
    }

    public float getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(float requestTime) {
        this.requestTime = requestTime;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Stores and returns an empty list instead of null, so loops over the groups work when nothing
     * was set.
     */
    public List<List<AdSourceConfig>> getConfigures() {
        if (configures == null) {
            configures = new ArrayList<>();
        }
        return configures;
    }

    public void setConfigures(List<List<AdSourceConfig>> configures) {
        this.configures = configures;
    }

    /**
     * Group indices count from 0 in list order, so three groups give 0, 1 and 2. An empty group
     * stamps no source but still uses up its index. adTypeSign is read directly and passed as it
     * is to AdType.getEnumByName, so every source gets the same result.
     */
    public void assignAdTypeAndIndex() {
        List<List<AdSourceConfig>> configures = getConfigures();
        int len = configures.size();
        for (int i = 0; i < len; i++) {
            List<AdSourceConfig> group = configures.get(i);
            for (AdSourceConfig source : group) {
                source.setAdType(AdType.getEnumByName(adTypeSign));
                source.setGroupIndex(i);
            }
        }
    }

}
