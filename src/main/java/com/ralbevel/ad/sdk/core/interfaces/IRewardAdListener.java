/*
 * Reward ad callbacks: the common lifecycle plus completion and reward events.
 */
package com.ralbevel.ad.sdk.core.interfaces;

public interface IRewardAdListener extends IAdListener {

    void onAdComplete();

    void onReward();

}
