/*
 * Abstract rewarded-video listener that also holds the WindRewardedVideoAd it serves, so callbacks
 * can reach that ad object. The field stays null until the setter is called.
 */
package com.ralbevel.ad.sdk.listener;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

public abstract class WindRewardedVideoListenerBase implements WindRewardedVideoAdListener {
    private WindRewardedVideoAd windRewardedVideoAd;
    
    public void setWindRewardedVideoAd(WindRewardedVideoAd windRewardedVideoAd) {
        this.windRewardedVideoAd = windRewardedVideoAd;
    }
    
    public WindRewardedVideoAd getWindRewardedVideoAd() {
        return windRewardedVideoAd;
    }
}
