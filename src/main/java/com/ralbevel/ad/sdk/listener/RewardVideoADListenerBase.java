/*
 * Abstract reward-video listener that also holds the typed RewardVideoAD it belongs to, so
 * callbacks can reach that ad object.
 */
package com.ralbevel.ad.sdk.listener;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public abstract class RewardVideoADListenerBase implements RewardVideoADListener {
    private RewardVideoAD rewardVideoAd;
    
    public void setRewardVideoAd(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }
    
    public RewardVideoAD getRewardVideoAd() {
        return rewardVideoAd;
    }
}
