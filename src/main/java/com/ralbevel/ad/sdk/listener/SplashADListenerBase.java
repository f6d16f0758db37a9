/*
 * Abstract splash listener that also holds the SplashAD it belongs to, so callbacks can reach that
 * ad object.
 */
package com.ralbevel.ad.sdk.listener;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public abstract class SplashADListenerBase implements SplashADListener {
    private SplashAD splashAd;
    
    public void setSplashAd(SplashAD splashAd) {
        this.splashAd = splashAd;
    }
    
    public SplashAD getSplashAd() {
        return splashAd;
    }
}
