/*
 * Abstract interstitial listener that also holds the WindInterstitialAd it serves, so callbacks
 * can reach that ad object. The field stays null until the setter is called.
 */
package com.ralbevel.ad.sdk.listener;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;

public abstract class WindInterstitialListenerBase implements WindInterstitialAdListener {
    private WindInterstitialAd windInterstitialAd;
    
    public void setWindInterstitialAd(WindInterstitialAd windInterstitialAd) {
        this.windInterstitialAd = windInterstitialAd;
    }
    
    public WindInterstitialAd getWindInterstitialAd() {
        return windInterstitialAd;
    }
}
