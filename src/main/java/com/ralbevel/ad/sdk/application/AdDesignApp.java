/*
 * Holds lists of ad groups keyed by position ID in one lazily created instance, and forwards
 * application, test and debug queries to AdDesignSDK. getPool hands back a new empty list for an
 * unknown position, and that list is not stored until setPool is called with it.
 */
package com.ralbevel.ad.sdk.application;

import android.app.Application;

import com.ralbevel.ad.sdk.core.ad.AdInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 广告系统应用数据容器
 */

public class AdDesignApp<T extends AdInstance> {
    private Map<Long, List<List<T>>> poolMap = new HashMap<>();
    private static AdDesignApp app;

    private AdDesignApp() {

    }

    public static Application getApplication() {
        return AdDesignSDK.getApp();
    }

    public static AdDesignApp get() {
        // No locking here: the first caller creates the shared instance, and later calls return
        // it.
        if (app == null) {
            app = new AdDesignApp();
        }
        return app;
    }

    public static boolean isTest() {
        return AdDesignSDK.getConfig().isTest();
    }

    public static boolean isDebug() {
        return AdDesignSDK.getConfig().isDebug();
    }

    public List<List<T>> getPool(long posId) {
        List<List<T>> pool = poolMap.get(posId);
        if (pool == null)
            pool = new ArrayList<>();
        return pool;
    }

    public void setPool(long posId, List<List<T>> pool) {
        poolMap.put(posId, pool);
    }

}
