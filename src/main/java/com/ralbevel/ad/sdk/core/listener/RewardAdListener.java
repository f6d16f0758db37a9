package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.IRewardAdListener;

/**
 * 激励视频广告监听
 */
public abstract class RewardAdListener extends AdListener implements IRewardAdListener {
}
