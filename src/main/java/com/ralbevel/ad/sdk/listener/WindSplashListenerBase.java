/*
 * Abstract splash listener that also holds the WindSplashAD it serves, so callbacks can reach that
 * ad object; the field is null until set.
 */
package com.ralbevel.ad.sdk.listener;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;

public abstract class WindSplashListenerBase implements WindSplashADListener {
    private WindSplashAD windSplashAd;
    
    public void setWindSplashAd(WindSplashAD windSplashAd) {
        this.windSplashAd = windSplashAd;
    }
    
    public WindSplashAD getWindSplashAd() {
        return windSplashAd;
    }
}
