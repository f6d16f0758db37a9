/*
 * Keeps each ad position's AdAppConfig in an in-memory map and can also persist it to shared
 * preferences as JSON, keyed by the position id as a string. The two stores are independent:
 * putItem touches only memory, saveItem only preferences, and loadItem returns the parsed config
 * without putting it into the map. getConfigsAt returns the source list at an index of the item in
 * memory, or an empty list.
 */
package com.ralbevel.ad.sdk.cache;

import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.config.AdAppConfig;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSourceCache {
    private static AdSourceCache ourInstance;

    private AdSourceCache() {
    }

    public static AdSourceCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdSourceCache();
        }
        return ourInstance;
    }

    /**
     * Keyed by ad position id. Only putItem and clearItem change it, and getItem returns null for
     * a position that was never put.
     */
    private Map<Long, AdAppConfig> itemCache = new HashMap<>();

    public AdAppConfig getItem(long adPosId) {
        return itemCache.get(adPosId);
    }

    /**
     * A null item counts as 0 sources instead of throwing.
     */
    public int countConfigs(AdAppConfig item) {
        int size = 0;
        if (item != null) {
            size = item.getAdSrcs().size();
        }
        return size;
    }

    public List<AdPosConfig> getConfigsAt(long adPosId, int index) {
        List<AdPosConfig> configs = new ArrayList<>();

        AdAppConfig item = getItem(adPosId);
        // A missing item and an empty source list both give a fresh empty list, never null.
        if (item == null || item.getAdSrcs().isEmpty()) {
            return configs;
        }
        // An index outside 0..size-1 also gives an empty list. For example, with 2 source lists,
        // index 2 returns empty.
        if (index < 0 || index >= item.getAdSrcs().size()) {
            return configs;
        }

        return item.getAdSrcs().get(index);
    }

    public void putItem(long adPosId, AdAppConfig item) {
        itemCache.put(adPosId, item);
    }

    public void saveItem(long adPosId, AdAppConfig item) {
        try {
            String json = GsonUtils.gsonString(item);
            // The preference key is the decimal form of the position id, e.g. 1001 becomes "1001".
            SPUtils.put(AdDesignApp.getApplication(), adPosId + "", json);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdAppConfig loadItem(long adPosId) {
        AdAppConfig item = null;
        try {
            // A missing or empty stored string returns null, and so does any exception during
            // reading or parsing.
            String json = (String) SPUtils.get(AdDesignApp.getApplication(), adPosId + "", null);
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            item = GsonUtils.gsonToBean(json, AdAppConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    public void clearItem(long adPosId) {
        itemCache.remove(adPosId);
    }
}
