/*
 * Starts the Kuaishou ad SDK once, from the app id configured for PLATFORM_KS, and exposes its
 * load manager. initSdk validates the id, then calls KsAdSDK.init with a config whose
 * KsInitCallback updates the shared initSuccess flag and forwards failures to the caller's
 * InitCallback. updateConfig compares the configured id with the one the SDK holds. Only when they
 * differ does it clear the flag and run init again.
 */
package com.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.SdkConfig;
import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.config.AppConfig;

/**
 * 快手SDK初始化管理器
 */

public class KsInitializer {

    /**
     * Set from the return value of KsAdSDK.init, and set to true again in onSuccess. Once it is
     * true, init returns at once without calling the callback.
     */
    private static boolean initSuccess = false;

    private static boolean logEnabled = true;

    public static KsLoadManager getLoadManager() {
        return KsAdSDK.getLoadManager();
    }

    public static void init(Context cxt, InitCallback callback) {
        KsInitializer.initSdk(cxt, callback);
    }

    /**
     * 初始化快手SDK
     */
    private static void initSdk(Context cxt, InitCallback callback) {
        final AdPlatformEnum platform = AdPlatformEnum.PLATFORM_KS;
        if (initSuccess) {
            return;
        }
        try {
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            // A placeholder id means the platform is not configured. It is skipped quietly, with
            // no callback.
            if (AppConfig.DEFAULT_VALUE.equals(appId)) {
                if (logEnabled) {
                    Log.d(String.format("未配置%s账号到聚合平台", platform.getId()));
                }
                return;
            }
            if (TextUtils.isEmpty(appId)) {
                if (logEnabled) {
                    Log.d(String.format("%s初始化失败：%s", platform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(platform, null))));
                }
                if (callback != null) {
                    callback.fail(platform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                }
                return;
            }
            // The boolean result is stored first. If the SDK later calls onSuccess the flag
            // becomes true again, while onFail leaves whatever init returned.
            initSuccess = KsAdSDK.init(cxt, buildConfig(platform, callback));
            // These two switches run after init whatever its result, since only an exception skips
            // them.
            KsAdSDK.setPersonalRecommend(true);
            KsAdSDK.setProgrammaticRecommend(true);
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
     * The callback captured here is the one passed to init, so it may be null, which both handlers
     * check.
     */
    private static SdkConfig buildConfig(final AdPlatformEnum platform, final InitCallback callback) {
        String appId = AdDesignSDK.getAdApp().getAppId(platform);
        return new SdkConfig.Builder()
                .appId(appId)                    // 快手联盟平台的appId
                .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                .showNotification(true)
                .debug(AdDesignApp.isDebug())
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        initSuccess = true;
                        if (logEnabled) {
                            Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败"), platform.getId()));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (logEnabled) {
                            Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败") + "：" + code + "：" + msg, platform.getId()));
                        }
                        if (callback != null) {
                            callback.fail(platform, code, msg);
                        }
                    }
                })
                .build();
    }

    /**
     * Turns logging off for good before any check. A null configured id makes equals throw, and
     * the exception is caught and only printed.
     */
    public static void updateConfig(Context cxt) {
        try {
            logEnabled = false;
            AdPlatformEnum platform = AdPlatformEnum.PLATFORM_KS;
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            if(!appId.equals(KsAdSDK.getAppId())) {
                initSuccess = false;
                // The re-init passes a null callback, so a failure during this switch is only
                // logged, and logging is already off.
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
        KsInitializer.initSuccess = initSuccess;
    }
}
