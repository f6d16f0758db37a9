/*
 * Starts the ByteDance ad SDK once, from the app id configured for PLATFORM_CSJ, and exposes its
 * manager and native loader. init checks the id, builds a TTAdConfig and hands it to TTAdSdk.init,
 * whose asynchronous callback sets the shared initSuccess flag. Only failures reach the caller's
 * InitCallback. buildConfig keeps the config it builds, so updateConfig can later push a changed
 * app id into the running SDK without another init.
 */
package com.ad.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.config.AppConfig;

/**
 * 头条SDK初始化管理器
 */

public class CsjInitializer {

    /**
     * Holds the last config built by buildConfig. updateConfig depends on an earlier init having
     * set it; otherwise its setAppId call throws and the exception is only printed.
     */
    private static TTAdConfig config;

    private static boolean initSuccess = false;

    /**
     * Once updateConfig clears this, nothing shown sets it back, so all later init logging for
     * this platform stays silent.
     */
    private static boolean logEnabled = true;

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static TTAdNative getAdNative(Context context) {
        return getAdManager().createAdNative(context);
    }

    public static void init(Context cxt, InitCallback callback) {
        CsjInitializer.initSdk(cxt, callback);
    }

    /**
     * 初始化头条SDK
     */
    private static void initSdk(Context cxt, InitCallback callback) {
        final AdPlatformEnum platform = AdPlatformEnum.PLATFORM_CSJ;
        // A second init after success does nothing and does not call the callback at all.
        if (initSuccess) {
            return;
        }
        try {
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            // The placeholder value marks a platform the host has not configured. It is skipped
            // quietly rather than treated as a failure, so the callback is not called.
            if (AppConfig.DEFAULT_VALUE.equals(appId)) {
                if (logEnabled) {
                    Log.d(String.format("未配置%s账号到聚合平台", platform.getId()));
                }
                return;
            }
            // A null or empty id, unlike the placeholder, is reported to the callback as an
            // invalid-argument failure.
            if (TextUtils.isEmpty(appId)) {
                if (logEnabled) {
                    Log.d(String.format("%s初始化失败：%s", platform.getId(), GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(platform, null))));
                }
                if (callback != null) {
                    callback.fail(platform, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
                }
                return;
            }
            TTAdSdk.init(cxt, buildConfig(platform), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    // Takes the SDK's own status rather than assuming true, so the flag stays
                    // false if the SDK calls success without being ready.
                    initSuccess = TTAdSdk.isInitSuccess();
                    if (logEnabled) {
                        Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败"), platform.getId()));
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (logEnabled) {
                        Log.d(String.format("%sSDK初始化完成：" + (initSuccess ? "成功" : "失败") + "：" + code + "：" + msg, platform.getId()));
                    }
                    if (callback != null) {
                        callback.fail(platform, code, msg);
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
     * Reads the app id again rather than taking it from initSdk, and stores the result in config
     * as a side effect.
     */
    private static TTAdConfig buildConfig(AdPlatformEnum platform) {
        String appId = AdDesignSDK.getAdApp().getAppId(platform);
        return (config = new TTAdConfig.Builder()
                // 媒体的appid
                .appId(appId)
                // 使用TextureView控件播放视频
                .useTextureView(true)
                // 是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                // 是否开启debug模式
                .debug(AdDesignApp.isDebug())
                // 允许sdk直接下载的网络状态
                .directDownloadNetworkType(new int[]{4, 3})
                // 允许app支持SDK多进程
                .supportMultiProcess(false)
                // 需要清理task，传入sdk标识
                .needClearTaskReset(new String[0])
                .build());
    }

    /**
     * Turns logging off for good, then reuses the stored config with the current app id. It leaves
     * initSuccess unchanged.
     */
    public static void updateConfig() {
        try {
            logEnabled = false;
            AdPlatformEnum platform = AdPlatformEnum.PLATFORM_CSJ;
            String appId = AdDesignSDK.getAdApp().getAppId(platform);
            config.setAppId(appId);
            TTAdSdk.updateAdConfig(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Called from AdDesignHolder.enablePlatform. Setting true makes the next init return at once;
     * setting false lets it run again.
     */
    public static void setInitSuccess(boolean initSuccess) {
        CsjInitializer.initSuccess = initSuccess;
    }
}
