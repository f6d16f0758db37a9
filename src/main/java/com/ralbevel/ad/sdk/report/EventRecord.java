/*
 * Record of an SDK behaviour event: the event name, a fixed "self" event sign, device id, OS type,
 * two version strings and the current ad app id as the location. fromEvent builds it from an
 * AdEventSign and the SDK's current ad app, and uses -1 when no app is loaded.
 */
package com.ralbevel.ad.sdk.report;

import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.OsType;
import com.ralbevel.ad.sdk.method.AppMethod;

import java.io.Serializable;
import com.ralbevel.ad.sdk.constant.ParamConstants;

/**
 * 广告设计器SDK事件记录
 */
public class EventRecord implements Serializable {

    private String behaviorSign; //行为标识
    private String eventSign; //事件标识（默认self）
    private String userCode; //用户标识
    private int osType; //操作系统
    private String version; //版本
    private String sdkVersion; //SDK版本
    private String location; //位置（此处填入广告应用ID）

    public EventRecord(String behaviorSign, String eventSign, String userCode, int osType, String version, String sdkVersion, String location) {
        this.behaviorSign = behaviorSign;
        this.eventSign = eventSign;
        this.userCode = userCode;
        this.osType = osType;
        this.version = version;
        this.sdkVersion = sdkVersion;
        this.location = location;
    }

    /**
     * getAdApp is called once to test for null and again to read the id. The app's id must be
     * non-null because it is unboxed to long. The location is that id as text: an app id of 42
     * gives "42", and no app gives "-1".
     */
    public static EventRecord fromEvent(AdEventSign eventSign) {
        long applicationId = -1;
        if (AdDesignSDK.getAdApp() != null) {
            applicationId = AdDesignSDK.getAdApp().getId();
        }
        return new EventRecord(eventSign.getName(), "self", AppMethod.getDeviceId(), OsType.Android.getId(), "1.0.0_1.0.0",
                ParamConstants.SDK_VERSION_NAME, String.valueOf(applicationId));
    }

    public String getBehaviorSign() {
        return behaviorSign;
    }

    public void setBehaviorSign(String behaviorSign) {
        this.behaviorSign = behaviorSign;
    }

    public String getEventSign() {
        return eventSign;
    }

    public void setEventSign(String eventSign) {
        this.eventSign = eventSign;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
