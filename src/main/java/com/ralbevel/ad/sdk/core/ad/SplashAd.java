/*
 * Passes the ad object and its position config straight to AdInstance's constructor, adding no
 * state.
 */
package com.ralbevel.ad.sdk.core.ad;

import com.ralbevel.ad.sdk.config.AdPosConfig;

/**
 * Adds nothing to AdInstance; only the subclass type tells these wrappers apart.
 */
public class SplashAd extends AdInstance {

    public SplashAd(Object ad, AdPosConfig config) {
       super(ad,config);
    }

}
