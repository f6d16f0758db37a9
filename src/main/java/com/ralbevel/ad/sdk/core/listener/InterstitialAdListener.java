package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.IInterstitialAdListener;

/**
 * 插屏广告监听
 */
public abstract class InterstitialAdListener extends AdListener implements IInterstitialAdListener {
}
