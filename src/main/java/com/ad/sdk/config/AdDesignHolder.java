/*
 * Routes per-platform switches and status queries to the static success flag of the matching
 * initializer, so the rest of the SDK can treat each ad network by its AdPlatformEnum value.
 * enablePlatform writes that flag, which also decides whether that initializer's next init call
 * runs or returns at once. isInitSuccess reads the flag back.
 */
package com.ad.sdk.config;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.util.ToastUtils;

/**
 * SDK壳子持有类
 */

public class AdDesignHolder {

    /**
     * 控制SDK是否起作用
     */
    public static void enablePlatform(AdPlatformEnum platform, boolean enable) {
        // Only the five listed platforms have a flag. Any other enum value falls to the default
        // branch, shows a toast and changes nothing.
        switch (platform) {
            case PLATFORM_CSJ:
                CsjInitializer.setInitSuccess(enable);
                break;
            case PLATFORM_YLH:
                YlhInitializer.setInitialized(enable);
                break;
            case PLATFORM_KS:
                KsInitializer.setInitSuccess(enable);
                break;
            case PLATFORM_SIGMOB:
                SigmobInitializer.setInitSuccess(enable);
                break;
            case PLATFORM_MINTEGRAL:
                MintegralInitializer.setInitSuccess(enable);
                break;
            default:
                ToastUtils.showToast(AdDesignApp.getApplication(), String.format("未识别的平台：%s", platform == null ? null : platform.getId()));
                break;
        }
    }

    /**
     * 判断平台是否初始化成功
     */
    public static boolean isInitSuccess(AdPlatformEnum platform) {
        // Any platform without a branch here, null included, is reported as not initialized.
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            return CsjInitializer.isInitSuccess();
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            return YlhInitializer.isInitialized();
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            return KsInitializer.isInitSuccess();
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            return SigmobInitializer.isInitSuccess();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            return MintegralInitializer.isInitSuccess();
        } else {
            return false;
        }
    }
}
