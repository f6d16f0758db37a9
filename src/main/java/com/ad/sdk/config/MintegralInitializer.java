/*
 * Starts the Mintegral SDK once, from both the app id and the app key configured for
 * PLATFORM_MINTEGRAL. initSdk validates the pair and asks the SDK for a configuration map built
 * from them. It then calls init with a listener that sets the shared initSuccess flag on success
 * and forwards failures to the caller's InitCallback. updateConfig clears the flag and runs init
 * again every time, without comparing ids.
 */
package com.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;

import java.util.Map;
import com.ralbevel.ad.sdk.config.AppConfig;

/**
 * Mintegral SDK初始化管理器
 */

public class MintegralInitializer {


    /**
     * Set only by the success listener or by setInitSuccess. While it is true, init returns at
     * once without calling the callback.
     */
    private static boolean initSuccess = false;

    private static boolean logEnabled = true;

    public static void init(Context cxt, InitCallback callback) {
        MintegralInitializer.initSdk(cxt, callback);
    }

    /**
     * 初始化Mintegral SDK
     */
    private static void initSdk(Context cxt, InitCallback callback) {
        final AdPlatformEnum platform = AdPlatformEnum.PLATFORM_MINTEGRAL;
        if (initSuccess) {
            return;
        }
        try {
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            String appKey = AdDesignSDK.getAdApp().getAppKey(platform);
            // Either value still being the placeholder counts as not configured and is skipped
            // quietly. This check runs before the emptiness check, so a placeholder id with an
            // empty key is skipped, not reported.
            if (AppConfig.DEFAULT_VALUE.equals(appId) || AppConfig.DEFAULT_VALUE.equals(appKey)) {
                if (logEnabled) {
                    Log.d(String.format("未配置%s账号到聚合平台", platform.getId()));
                }
                return;
            }
            // A null or empty id or key is reported as an invalid-argument failure.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                if (logEnabled) {
                    Log.d(String.format("%s初始化失败：%s", platform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(platform, null))));
                }
                if (callback != null) {
                    callback.fail(platform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                }
                return;
            }
            MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
            Map<String, String> map = buildConfigMap(mBridgeSDK, platform);
            mBridgeSDK.init(map, cxt, new SDKInitStatusListener() {
                @Override
                public void onInitSuccess() {
                    initSuccess = true;
                    if (logEnabled) {
                        Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败"), platform.getId()));
                    }
                }

                @Override
                public void onInitFail(String errorMsg) {
                    if (logEnabled) {
                        Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败") + "：" + ErrorEnum.ERR_INIT_THIRD_SDK.getId() + "：" + errorMsg, platform.getId()));
                    }
                    if (callback != null) {
                        callback.fail(platform, ErrorEnum.ERR_INIT_THIRD_SDK.getId(), errorMsg);
                    }
                }
            });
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
     * Reads the id and key again instead of taking them from initSdk, and lets the SDK shape them
     * into its own map.
     */
    private static Map<String, String> buildConfigMap(MBridgeSDK sdk, AdPlatformEnum platform) {
        String appId = AdDesignSDK.getAdApp().getAppId(platform);
        String appKey = AdDesignSDK.getAdApp().getAppKey(platform);
        return sdk.getMBConfigurationMap(appId, appKey);
    }

    /**
     * Turns logging off for good and forces a full re-init with a null callback, so failures here
     * reach no caller.
     */
    public static void updateConfig(Context cxt) {
        try {
            logEnabled = false;
            initSuccess = false;
            init(cxt, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setInitSuccess(boolean initSuccess) {
        MintegralInitializer.initSuccess = initSuccess;
    }
}
