/*
 * Saves and loads one AppConfig as JSON under a single fixed shared-preference key. Loading
 * returns null when nothing is stored, when the stored string is empty, or when reading or parsing
 * throws. Saving skips a null config and only prints any exception.
 */
package com.ralbevel.ad.sdk.cache;

import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.config.AppConfig;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.SPUtils;

public class AppConfigCache {
    private static AppConfigCache ourInstance;

    private AppConfigCache() {
    }

    public static AppConfigCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new AppConfigCache();
        }
        return ourInstance;
    }

    public AppConfig loadMediaConfig() {
        AppConfig item = null;
        try {
            String json = (String) SPUtils.get(AdDesignApp.getApplication(), "key_media_config", null);
            if (TextUtils.isEmpty(json)) {
                return null;
            }


            item = GsonUtils.gsonToBean(json, AppConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    public void saveMediaConfig(AppConfig appConfig) {
        // Returning early on null leaves any previously saved config in place.
        if (appConfig == null) {
            return;
        }
        try {
            String json = GsonUtils.gsonString(appConfig);
            SPUtils.put(AdDesignApp.getApplication(), "key_media_config", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
