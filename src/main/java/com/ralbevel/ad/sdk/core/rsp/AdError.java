/*
 * Describes an ad failure with its platform, ad type, error code and message. Instances are
 * created only through build, and none of the fields has a setter. An error can be turned into a
 * JSON object through Gson serialization, or into an ordered map.
 */
package com.ralbevel.ad.sdk.core.rsp;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.util.GsonUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告异常
 */
public class AdError implements Serializable {

    private AdPlatformEnum platform;
    private AdType adType;
    private int code; //异常码
    private String msg; //异常信息

    private AdError(AdPlatformEnum platform, AdType adType, int code, String msg) {
        this.platform = platform;
        this.adType = adType;
        this.code = code;
        this.msg = msg;
    }

    public static AdError build(AdPlatformEnum platform, AdType adType, int code, String msg) {
        return new AdError(platform, adType, code, msg);
    }

    /**
     * Serializes a new AdError with Gson, then parses that string into an org.json JSONObject. Any
     * failure is printed, and an empty JSONObject is returned instead, so callers never get null.
     */
    public static JSONObject rspJson(AdPlatformEnum platform, AdType adType, int code, String msg) {
        JSONObject jo;
        try {
            jo = new JSONObject(GsonUtils.gsonString(AdError.build(platform, adType, code, msg)));
        } catch (Exception e) {
            e.printStackTrace();
            jo = new JSONObject();
        }
        return jo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdPlatformEnum getPlatform() {
        return platform;
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * The LinkedHashMap keeps the insertion order platform, adType, code, msg. platform and adType
     * must be non-null because toString is called on them.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("platform", platform.toString());
        map.put("adType", adType.toString());
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

}
