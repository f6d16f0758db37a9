/*
 * Abstract unified-interstitial listener that also holds the UnifiedInterstitialAD it serves, so
 * callbacks can reach that ad object. The field stays null until setUnifiedInterstitialAd is
 * called.
 */
package com.ralbevel.ad.sdk.listener;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public abstract class UnifiedInterstitialListenerBase implements UnifiedInterstitialADListener {
    private UnifiedInterstitialAD unifiedInterstitialAd;
    
    public void setUnifiedInterstitialAd(UnifiedInterstitialAD unifiedInterstitialAd) {
        this.unifiedInterstitialAd = unifiedInterstitialAd;
    }
    
    public UnifiedInterstitialAD getUnifiedInterstitialAd() {
        return unifiedInterstitialAd;
    }
}
