/*
 * Starts the ad SDK. init stores the application and config in static fields, resets cursors,
 * starts Stetho when enabled, and then takes the app configuration from the cache or, if none is
 * cached, from the server. Once a configuration is in hand, initSDK starts the five ad platforms,
 * the callback's success is called, and an app-open event is reported. The static getters expose
 * this stored state, so they return null until init has run with a non-null config.
 */
package com.ralbevel.ad.sdk.application;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.Stetho;
import com.ralbevel.ad.sdk.R;
import com.ralbevel.ad.sdk.SdkConstants;
import com.ralbevel.ad.sdk.cache.AppConfigCache;
import com.ralbevel.ad.sdk.cache.CursorStore;
import com.ad.sdk.config.CsjInitializer;
import com.ad.sdk.config.KsInitializer;
import com.ad.sdk.config.MintegralInitializer;
import com.ad.sdk.config.SigmobInitializer;
import com.ad.sdk.config.YlhInitializer;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.method.AppMethod;
import com.ralbevel.ad.sdk.config.AppConfig;
import com.ralbevel.ad.sdk.report.EventRecord;
import com.ralbevel.ad.sdk.net.netdector.NetworkUtils;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.rx.listener.ErrorListener;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.constant.ParamConstants;

/**
 * @Description SDK入口
 */
public class AdDesignSDK {
    private static Application app;
    private static AdDesignSDKConfig config;//SDK配置
    private static AppConfig adApp;//应用配置信息

    /**
     * A null config throws IllegalArgumentException before any field is set. A null callback is
     * allowed, because it is checked before each success or fail call here.
     */
    public static void init(Application app, AdDesignSDKConfig config, InitCallback callback) {
        if (config != null) {
            AdDesignSDK.app = app;
            AdDesignSDK.config = config;

            // Cursors are reset and app is stored before anything else, because initStetho and the
            // platform setup both read app through getApp.
            CursorStore.getInstance().resetAllCursors();
            initStetho();
            Log.dp(String.format("设备唯一标识：%s", AppMethod.getDeviceId()));

            // When a cached configuration exists, no fetch is made and the cached one is used as
            // it is.
            AppConfig cachedConfig = AppConfigCache.getInstance().loadMediaConfig();
            if (cachedConfig == null) {
                AdApi.fetchApp(config.getAppId(), new ErrorListener<ApiResponse<AppConfig>>() {
                    @Override
                    public void onNext(ApiResponse<AppConfig> response) {
                        // adApp is assigned and cached before initSDK runs, so getAdApp already
                        // returns the fetched configuration while the platforms are being set up.
                        adApp = response.getData();
                        AppConfigCache.getInstance().saveMediaConfig(adApp);//缓存应用信息

                        // The platforms are started before success is reported, and the app-open
                        // event is sent only after the callback has returned.
                        initSDK(callback);

                        if (callback != null)
                            callback.success();

                        //记录应用启动事件
                        AdApi.reportUserBehavior(EventRecord.fromEvent(AdEventSign.APP_OPEN));
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        Log.ep(String.format("获取配置信息失败：%s", GsonUtils.gsonString(response)));
                        if (callback != null) {
                            // With a network connection, the failure is reported with the SDK's
                            // own init error ID and name; without one, the response's code and
                            // message are passed through instead.
                            if (NetworkUtils.isConnected(app))
                                callback.fail(AdPlatformEnum.PLATFORM_SDK, ErrorEnum.ERR_INIT_DY_SDK.getId(), ErrorEnum.ERR_INIT_DY_SDK.getName());
                            else
                                callback.fail(AdPlatformEnum.PLATFORM_SDK, response.getCode(), response.getMessage());
                        }
                    }
                });
            } else {
                adApp = cachedConfig;
                initSDK(callback);

                if (callback != null)
                    callback.success();

                //记录应用启动事件
                AdApi.reportUserBehavior(EventRecord.fromEvent(AdEventSign.APP_OPEN));
            }
        } else
            throw new IllegalArgumentException("参数不能为null");
    }

    public static Application getApp() {
        return app;
    }

    /**
     * Starts the platforms in a fixed order and passes the same callback to each one.
     */
    private static void initSDK(InitCallback initCallback) {
        //初始化csj平台
        CsjInitializer.init(getApp(), initCallback);
        //初始化优量汇平台
        YlhInitializer.init(getApp(), initCallback);
        //初始化快手平台
        KsInitializer.init(getApp(), initCallback);
        //初始化SigMob平台
        SigmobInitializer.init(getApp(), initCallback);
        //初始化mintegral平台
        MintegralInitializer.init(getApp(), initCallback);
    }

    /**
     * 根据调试开关初始化Stetho
     */
    private static void initStetho() {
        // Stetho runs only when SdkConstants.DEBUG is true.
        if (SdkConstants.DEBUG) {
            // Builds Stetho with the default dumper plugins and inspector modules for the stored
            // app, so app must be set first, which init does before calling this.
            Stetho.initialize(Stetho.newInitializerBuilder(app).enableDumpapp(Stetho.defaultDumperPluginsProvider(app)).enableWebKitInspector(Stetho.defaultInspectorModulesProvider(app)).build());
        }
    }

    public static AdDesignSDKConfig getConfig() {
        return config;
    }

    public static AppConfig getAdApp() {
        return adApp;
    }

    /**
     * Replaces the configuration in memory only; the cache is not written here.
     */
    public static void setAdApp(AppConfig appConfig) {
        adApp = appConfig;
    }

    public static String getSDKName(Context context) {
        return context.getString(R.string.ad_design_sdk_name);
    }

    public static String getVersionName() {
        return ParamConstants.SDK_VERSION_NAME;
    }

    public static int getVersionCode() {
        return ParamConstants.SDK_VERSION_CODE;
    }
}
