/*
 * Report payload for one event on an ad source: placement and source ids, platform sign, call
 * type, position code, device id, OS type and two version strings. fromAdSource fills it from an
 * AdPosConfig, an event sign and the placement id. It takes the device id from AppMethod and the
 * SDK version from ParamConstants.
 */
package com.ralbevel.ad.sdk.report;

import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.OsType;
import com.ralbevel.ad.sdk.method.AppMethod;
import com.ralbevel.ad.sdk.config.AdPosConfig;

import java.io.Serializable;
import com.ralbevel.ad.sdk.constant.ParamConstants;

/**
 * 广告上报
 */
public class AdReport implements Serializable {

    private long adPlaceId; //广告位ID
    private long adSourceId; //广告源ID
    private String platformSign; //广告平台标识
    private String callType; //调用类型
    private String positionId; //广告位编码
    private String userCode; //用户唯一标识，设备号(deviceId)
    private int osType; //操作系统类型
    private String version; //版本号
    private String sdkVersion; //SDK版本号

    public AdReport(long adPlaceId, long adSourceId, String platformSign, String callType, String positionId,
                    String userCode, int osType, String version, String sdkVersion) {
        this.adPlaceId = adPlaceId;
        this.adSourceId = adSourceId;
        this.platformSign = platformSign;
        this.callType = callType;
        this.positionId = positionId;
        this.userCode = userCode;
        this.osType = osType;
        this.version = version;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Requires src to have a non-null id, because the id is unboxed to long. getPlatform resolves
     * and caches the platform enum on src, and the report stores that enum's name. The call type
     * is the event's name, the OS type is always Android's id and the version is a fixed string.
     */
    public static AdReport fromAdSource(AdPosConfig src, AdEventSign eventSign, long adPlaceId) {
        return new AdReport(adPlaceId, src.getId(), src.getPlatform().getName(), eventSign.getName(),
                src.getPosId(), AppMethod.getDeviceId(), OsType.Android.getId(), "1.0.0_1.0.0", ParamConstants.SDK_VERSION_NAME);
    }

    public long getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(long adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public long getAdSourceId() {
        return adSourceId;
    }

    public void setAdSourceId(long adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getPlatformSign() {
        return platformSign;
    }

    public void setPlatformSign(String platformSign) {
        this.platformSign = platformSign;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

}
