/*
 * Reads ANDROID_ID through the application that AdDesignApp holds, so that application must be set
 * before getDeviceId is called.
 */
package com.ralbevel.ad.sdk.method;

import android.provider.Settings;

import com.ralbevel.ad.sdk.application.AdDesignApp;

/**
 * 应用相关方法
 */
public class AppMethod {

    /**
     * 设备唯一标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AdDesignApp.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
