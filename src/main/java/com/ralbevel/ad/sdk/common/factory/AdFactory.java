/*
 * Wraps raw platform ad objects in the SDK's typed ad classes, choosing the class from the
 * position config's ad type or from a type passed in. Single creation returns null for a null ad.
 * Batch creation returns an empty list for a null input and skips null elements. The result type T
 * is picked by the caller through an unchecked cast, so a mismatched T only fails where the result
 * is used.
 */
package com.ralbevel.ad.sdk.common.factory;

import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.ad.BannerAd;
import com.ralbevel.ad.sdk.core.ad.FeedAd;
import com.ralbevel.ad.sdk.core.ad.FullScreenAd;
import com.ralbevel.ad.sdk.core.ad.InterstitialAd;
import com.ralbevel.ad.sdk.core.ad.RewardedAd;
import com.ralbevel.ad.sdk.core.ad.SplashAd;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.enums.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 广告工厂类，用于创建具体类型的广告处理器
 */

public class AdFactory {

    //创建广告实例
    public static <T extends AdInstance> T createAd(Object ad, AdPosConfig adPosConfig) {
        T t = null;
        if (ad == null) {
            return null;
        }
        // adPosConfig is dereferenced only after the null-ad check. An ad type that matches none
        // of the six cases leaves t null, so null is returned.
        switch (adPosConfig.getAdType()) {
            case SPLASH:
                t = (T) new SplashAd(ad, adPosConfig);
                break;
            case INTERSTITIAL:
                t = (T) new InterstitialAd(ad, adPosConfig);
                break;
            case REWARDED:
                t = (T) new RewardedAd(ad, adPosConfig);
                break;
            case FULLSCREEN:
                t = (T) new FullScreenAd(ad, adPosConfig);
                break;
            case BANNER:
                t = (T) new BannerAd(ad, adPosConfig);
                break;
            case FEED:
                t = (T) new FeedAd(ad, adPosConfig);
                break;
        }

        return t;
    }

    //按指定类型创建广告实例
    public static <T extends AdInstance> T createAdOfType(Object ad, AdPosConfig adPosConfig, AdType adType) {
        T t = null;
        if (ad == null) {
            return null;
        }
        // Same mapping as createAd, but adType decides the class while adPosConfig is still handed
        // to the constructor. A null adType throws NullPointerException at this switch.
        switch (adType) {
            case SPLASH:
                t = (T) new SplashAd(ad, adPosConfig);
                break;
            case INTERSTITIAL:
                t = (T) new InterstitialAd(ad, adPosConfig);
                break;
            case REWARDED:
                t = (T) new RewardedAd(ad, adPosConfig);
                break;
            case FULLSCREEN:
                t = (T) new FullScreenAd(ad, adPosConfig);
                break;
            case BANNER:
                t = (T) new BannerAd(ad, adPosConfig);
                break;
            case FEED:
                t = (T) new FeedAd(ad, adPosConfig);
                break;

        }

        return t;
    }

    //批量创建广告实例
    public static <T extends AdInstance> List<T> createAds(List<?> ads, AdPosConfig adPosConfig) {
        List<T> list = new ArrayList<>();
        if (ads == null) {
            return list;
        }
        // The type is read once for the whole batch, so every element becomes the same class.
        // Example: three ads with one null under BANNER give two BannerAd items in input order.
        switch (adPosConfig.getAdType()) {
            case SPLASH:
                for (Object ad : ads) {
                    if (ad != null)
                        list.add((T) new SplashAd(ad, adPosConfig));
                }
                break;
            case INTERSTITIAL:
                for (Object ad : ads) {
                    if (ad != null)
                        list.add((T) new InterstitialAd(ad, adPosConfig));
                }
                break;
            case REWARDED:
                for (Object ad : ads) {
                    if (ad != null)
                        list.add((T) new RewardedAd(ad, adPosConfig));
                }
                break;
            case FULLSCREEN:
                for (Object ad : ads) {
                    if (ad != null)
                        list.add((T) new FullScreenAd(ad, adPosConfig));
                }
                break;
            case BANNER:
                for (Object ad : ads) {
                    if (ad != null)
                        list.add((T) new BannerAd(ad, adPosConfig));
                }
                break;
            case FEED:
                for (Object ad : ads) {
                    if (ad != null)
                        list.add((T) new FeedAd(ad, adPosConfig));
                }
                break;
        }

        // An unmatched type still returns the empty list, never null.
        return list;
    }
}
