/*
 * Starts the GDT ad SDK for the YLH platform using the app ID configured in AdDesignSDK, and
 * records success in a static flag that every method here shares. init hands off to doInit, which
 * does nothing while the flag is set. A missing app ID or a thrown exception goes to the optional
 * callback, but success only logs. reinit clears the flag and turns off debug logging, then
 * initializes again with no callback.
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
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.ralbevel.ad.sdk.config.AppConfig;

/**
 * 初始化广点通sdk
 */
public class YlhInitializer {

	/**
	 * Set only after GDTAdSdk.init returns; while it is true doInit returns at once, so another
	 * init does nothing until reinit or setInitialized(false) clears it.
	 */
	private static boolean initialized = false;
	/**
	 * Nothing here sets this back to true, so debug logs stay off after reinit.
	 */
	private static boolean debugLogEnabled = true;

	public static IGDTAdManager getGdtAdManager() {
		return GDTAdSdk.getGDTAdManger();
	}

	public static void init(final Context context, final InitCallback callback) {
		doInit(context, callback);
	}

	private static void doInit(final Context context, final InitCallback callback) {
		AdPlatformEnum platformEnum = AdPlatformEnum.PLATFORM_YLH;
		if (!initialized) {
			String appId;
			try {
				appId = AdDesignSDK.getAdApp().getAppId(platformEnum);
				// "-1" means no account is configured for this platform
				if (AppConfig.DEFAULT_VALUE.equals(appId)) {
					if (debugLogEnabled) {
						Log.d(String.format("未配置%s账号到聚合平台", platformEnum.getId()));
					}
					// An unconfigured platform returns without calling the callback, unlike the
					// other failures.
					return;
				}

				// A null or empty ID fails with ERR_INIT_INVALID_ARG and leaves the flag false, so
				// a later init retries.
				if (!TextUtils.isEmpty(appId)) {
					GDTAdSdk.init(context, appId);
					initialized = true;
					if (debugLogEnabled) {
						Log.d(String.format("%sSDK初始化完成：" + (initialized ? "成功" : "失败"), platformEnum.getId()));
					}
				} else {
					if (debugLogEnabled) {
						Log.d(String.format("%s初始化失败：" + GsonUtils.gsonString(ErrorEnum.ERR_INIT_INVALID_ARG.rsp(platformEnum, null)), platformEnum.getId()));
					}
					if (callback != null) {
						callback.fail(platformEnum, ErrorEnum.ERR_INIT_INVALID_ARG.getId(), ErrorEnum.ERR_INIT_INVALID_ARG.getName());
					}
				}
			} catch (Exception e) {
				// An exception from reading the app ID or starting the SDK leaves the flag false,
				// and the callback gets ERR_INIT_THIRD_SDK with the exception message.
				e.printStackTrace();
				if (debugLogEnabled) {
					Log.d(String.format("%sSDK初始化完成：" + (initialized ? "成功" : "失败") + "：" + e.getMessage(), platformEnum.getId()));
				}
				if (callback != null) {
					callback.fail(platformEnum, ErrorEnum.ERR_INIT_THIRD_SDK.getId(), e.getMessage());
				}
			}
		}
	}

	public static void reinit(Context context) {
		try {
			debugLogEnabled = false;
			initialized = false;
			init(context,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void setInitialized(boolean initialized) {
		YlhInitializer.initialized = initialized;
	}
}
