/*
 * Abstract reward-video listener that also holds an untyped ad object, which callers set and read
 * back later.
 */
package com.ralbevel.ad.sdk.listener;

import com.mbridge.msdk.out.RewardVideoListener;

public abstract class RewardVideoListenerBase implements RewardVideoListener {
    private Object rewardVideoAd;
    
    public void setRewardVideoAd(Object rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }
    
    public Object getRewardVideoAd() {
        return rewardVideoAd;
    }
}
