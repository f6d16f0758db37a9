/*
 * Interstitial ad callbacks: the common lifecycle plus completion and dislike-dialog events.
 */
package com.ralbevel.ad.sdk.core.interfaces;

/**
 * 插屏广告的回调监听
 */
public interface IInterstitialAdListener extends IAdListener {
    void onAdComplete();
    void onDislikeShow();
    void onDislikeSelected(String message);
    void onDislikeDismiss();
}
