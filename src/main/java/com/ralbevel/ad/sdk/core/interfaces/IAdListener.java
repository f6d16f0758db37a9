/*
 * Lifecycle callbacks shared by every ad type: load or load error, show or show error, dismissal
 * and click.
 */
package com.ralbevel.ad.sdk.core.interfaces;

import com.ralbevel.ad.sdk.core.rsp.AdError;

/**
 * 广告的回调监听
 */
public interface IAdListener {

	void onAdLoad();

	void onAdLoadError(AdError adError);

	void onAdShow();

	void onAdShowError(AdError adError);

	void onAdDismiss();

	void onAdClick();
}
