/*
 * Starts the Sigmob ad SDK once, from the app id and app key configured for PLATFORM_SIGMOB.
 * Unlike the other initializers here, it sets initSuccess itself as soon as startWithOptions
 * returns without throwing, with no asynchronous callback. updateConfig re-runs init only when the
 * configured app id differs from the one in the shared WindAds options.
 */
package com.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.ralbevel.ad.sdk.config.AppConfig;

/**
 * SigmobSDK初始化管理器
 */

public class SigmobInitializer {

    private static boolean initSuccess = false;

    private static boolean logEnabled = true;

    public static void init(Context cxt, InitCallback callback) {
        SigmobInitializer.initSdk(cxt, callback);
    }

    /**
     * 初始化SigmobSDK
     */
    private static void initSdk(Context cxt, InitCallback callback) {
        final AdPlatformEnum platform = AdPlatformEnum.PLATFORM_SIGMOB;
        if (initSuccess) {
            return;
        }
        try {
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            String appKey = AdDesignSDK.getAdApp().getAppKey(platform);
            // A placeholder in either value means not configured and is skipped quietly. An empty
            // value in either is reported below as an invalid argument.
            if (AppConfig.DEFAULT_VALUE.equals(appId) || AppConfig.DEFAULT_VALUE.equals(appKey)) {
                if (logEnabled) {
                    Log.d(String.format("未配置%s账号到聚合平台", platform.getId()));
                }
                return;
            }
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                if (logEnabled) {
                    Log.d(String.format("%s初始化失败：%s", platform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(platform, null))));
                }
                if (callback != null) {
                    callback.fail(platform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                }
                return;
            }
            WindAds windAds = WindAds.sharedAds();
            // Both flags are set on the shared instance before startWithOptions, so they are in
            // place when the SDK starts.
            windAds.setAdult(true);
            windAds.setPersonalizedAdvertisingOn(true);
            windAds.startWithOptions(cxt, buildOptions(platform));

            // Success is assumed once the call returns. Any exception skips this line and goes to
            // the catch block instead.
            initSuccess = true;
            if (logEnabled) {
                Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败"), platform.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (logEnabled) {
                Log.d(String.format("%sSDK" + "初始化完成：" + (initSuccess ? "成功" : "失败") + "：" + e.getMessage(), platform.getId()));
            }
            if (callback != null) {
                callback.fail(platform, ErrorEnum.ERR_INIT_THIRD_SDK.getId(), e.getMessage());
            }
        }
    }

    /**
     * Reads the id and key again and wraps them in a new options object on each call.
     */
    private static WindAdOptions buildOptions(AdPlatformEnum platform) {
        String appId = AdDesignSDK.getAdApp().getAppId(platform);
        String appKey = AdDesignSDK.getAdApp().getAppKey(platform);
        return new WindAdOptions(appId, appKey, false);
    }

    /**
     * Turns logging off for good. Only the app id is compared, so a changed key alone does not
     * trigger a re-init. A null id or options object throws, and the exception is only printed.
     */
    public static void updateConfig(Context cxt) {
        try {
            logEnabled = false;
            AdPlatformEnum platform = AdPlatformEnum.PLATFORM_SIGMOB;
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            WindAds windAds = WindAds.sharedAds();
            if(!appId.equals(windAds.getOptions().getAppId())) {
                initSuccess = false;
                // Clearing the flag first is required, since init returns at once while it is
                // true.
                init(cxt, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setInitSuccess(boolean initSuccess) {
        SigmobInitializer.initSuccess = initSuccess;
    }
}
