/*
 * Wraps a loaded ad object of any type together with the ad-position config it was requested
 * under. When AdDesignApp.isDebug() is true the constructor stamps a creation time, and toString
 * uses it as the ad's label instead of serializing the raw ad; otherwise the time stays null.
 */
package com.ralbevel.ad.sdk.core.ad;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.method.BaseMethod;
import com.ralbevel.ad.sdk.util.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告装饰父类
 */
public class AdInstance {

    private Object ad;

    private AdPosConfig config;

    private String time;

    public AdInstance(Object ad,AdPosConfig config) {
        if(AdDesignApp.isDebug())this.time = BaseMethod.getCurrentTime();
        this.ad = ad;
        this.config = config;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdPosConfig getConfig() {
        return config;
    }

    public void setConfig(AdPosConfig config) {
        this.config = config;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the config's request order rather than any count.
     */
    public int getConfigCount() {
        return getConfig().getReqOrder();
    }

    @Override
    public String toString() {
        // A LinkedHashMap keeps keys in insertion order in the JSON; the ad shows only as "ad-"
        // plus the time, for example "ad-null" when no time was stamped.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ad", "ad-" + getTime());
        map.put("config", getConfig());
        map.put("time", getTime());
        map.put("biddingType", getConfig().getBiddingType());
        map.put("extra", getConfig().getExtra());
        return GsonUtils.gsonString(map);
    }
}
