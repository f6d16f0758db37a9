/*
 * Keeps a pool of loaded ads for each ad position, stored as a list of groups, where an ad's group
 * is its config's group index. Every change reads the pool from the application object, edits it
 * in place, and then writes it back through refreshPool, which also logs the result. peekAd serves
 * from the lowest-index group that has ads and picks the ad with the smallest config count in it.
 * Callers must check isPoolEmpty before peekAd. countAds and isPoolEmpty only read the pool.
 */
package com.ralbevel.ad.sdk.cache;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.common.factory.AdFactory;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AdPoolManager<T extends AdInstance> {
    /**
     * Raw-typed singleton shared by every caller, so the element type T is not checked from one
     * caller to the next.
     */
    private static AdPoolManager ourInstance;

    private AdPoolManager() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static AdPoolManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdPoolManager();
        }
        return ourInstance;
    }

    /**
     * The write-back comes before logPool, so the log shows the pool as it is now stored for this
     * position.
     */
    private void refreshPool(long posId, List<List<T>> pool) {
        Log.dp("refreshPool");
        AdDesignApp.get().setPool(posId, pool);
        logPool(posId);
    }

    public List<List<T>> getPool(long posId) {
        return AdDesignApp.get().getPool(posId);
    }

    /**
     * Drops the pooled ads of this position whose config is no longer usable, then writes the
     * pool back.
     */
    public void clean(long posId) {
        List<List<T>> pool = getPool(posId);
        // Emptied groups are kept rather than removed, so each remaining ad stays at the index
        // given by its config's group index.
        for (List<T> list : pool) {
            list.removeIf(ad -> !ad.getConfig().isAvailable());
        }
        refreshPool(posId, pool);
    }

    /**
     * 将一个AD对象压入广告缓存池
     *
     * @param adThird  推广平台SDK中的订单具体类型
     * @param adConfig AD策略配置
     */
    public void pushAd(Object adThird, AdPosConfig adConfig) {
        Log.dp("push");
        // The factory can return null, and then the pool is not read or written at all.
        T t = AdFactory.createAd(adThird, adConfig);
        if (t == null) {
            return;
        }
        List<List<T>> pool = getPool(adConfig.getAdPosId());
        int groupIndex = adConfig.getGroupIndex();
        // Pads the pool with empty groups up to the needed index. For example, with groupIndex 2
        // and an empty pool, three empty lists are added (indexes 0, 1, 2) and the ad goes into
        // index 2.
        while (pool.size() < groupIndex + 1) {
            pool.add(new ArrayList<>());
        }

        pool.get(groupIndex).add(t);
        refreshPool(adConfig.getAdPosId(), pool);
    }

    /**
     * Same flow as pushAd, except the ad type is passed to the factory explicitly instead of being
     * derived there.
     */
    public void pushAdWithType(Object adThird, AdPosConfig adConfig, AdType adType) {
        Log.dp("push");
        T t = AdFactory.createAdOfType(adThird, adConfig, adType);
        if (t == null) {
            return;
        }
        List<List<T>> pool = getPool(adConfig.getAdPosId());
        int groupIndex = adConfig.getGroupIndex();
        while (pool.size() < groupIndex + 1) {
            pool.add(new ArrayList<>());
        }

        pool.get(groupIndex).add(t);
        refreshPool(adConfig.getAdPosId(), pool);
    }

    public void pushAds(List<?> adThirds, AdPosConfig adConfig) {
        Log.dp("push");

        List<T> ads = AdFactory.createAds(adThirds, adConfig);
        // Whether the factory returns null or an empty list, the pool stays untouched and nothing
        // is written back.
        if (ads == null || ads.isEmpty()) {
            return;
        }

        List<List<T>> pool = getPool(adConfig.getAdPosId());
        int groupIndex = adConfig.getGroupIndex();
        while (pool.size() < groupIndex + 1) {
            pool.add(new ArrayList<>());
        }
        pool.get(groupIndex).addAll(ads);
        refreshPool(adConfig.getAdPosId(), pool);
    }

    /**
     * 将一个AD对象从广告缓存池移除
     */
    public void popAd(T ad, long posId) {
        Log.dp("pop");
        List<List<T>> pool = getPool(posId);
        // The group comes from the ad's own config, so it must match the group the ad was pushed
        // into. If that index is past the pool's size, get throws. remove drops only the first
        // equal element.
        int groupIndex = ad.getConfig().getGroupIndex();
        pool.get(groupIndex).remove(ad);
        refreshPool(posId, pool);
    }

    /**
     * 从广告缓存池中获取一个AD对象
     */
    public T peekAd(long posId) {
        // 先遍历，拿到第一个非空的广告池 pool，再从中取 getConfigCount 最小的广告
        List<List<T>> pool = getPool(posId);
        // Groups are scanned from index 0, so a lower group index is served first. Callers must
        // check isPoolEmpty first, since with no ads firstNonEmptyGroup stays null.
        List<T> firstNonEmptyGroup = null;
        for (List<T> list : pool) {
            if (list.size() > 0) {
                firstNonEmptyGroup = list;
                break;
            }
        }

        // The minimum is taken by config count. On a tie, Stream.min keeps the earlier element, so
        // counts [3, 1, 1] return the second ad. If no group has ads, firstNonEmptyGroup is null
        // and this line throws.
        return firstNonEmptyGroup.stream().min(Comparator.comparing(AdInstance::getConfigCount)).get();
    }

    /**
     * AD缓存池中AD对象的总数
     */
    public int countAds(long posId) {
        // Sums the sizes of all groups. Empty groups add zero, so a pool with no groups gives 0.
        int res = 0;

        List<List<T>> pool = getPool(posId);
        for (List<T> list : pool) {
            res += list.size();
        }
        return res;
    }

    /**
     * Returns true both when every group is empty and when the pool has no groups at all.
     */
    public boolean isPoolEmpty(long posId) {
        List<List<T>> pool = getPool(posId);
        for (List<T> list : pool) {
            if (list.size() > 0) {
                return false;
            }
        }
        return true;
    }

    public void logPool(long posId) {
        List<List<T>> pool = getPool(posId);
        // The pool text comes from the lists' toString, so each ad is printed however its own
        // toString renders it.
        Log.dp(new StringBuilder().append(String.format("当前广告缓存池[%s]：", posId)).append(pool).toString());
    }


}
