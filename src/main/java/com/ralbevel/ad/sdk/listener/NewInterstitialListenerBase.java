/*
 * Abstract new-interstitial listener that also holds an untyped interstitial ad object, which
 * callers set and read back later.
 */
package com.ralbevel.ad.sdk.listener;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;

public abstract class NewInterstitialListenerBase implements NewInterstitialListener {
    private Object interstitialAd;
    
    public void setInterstitialAd(Object interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
    
    public Object getInterstitialAd() {
        return interstitialAd;
    }
}
