/*
 * Adds a completion callback to the common lifecycle for full-screen video ads.
 */
package com.ralbevel.ad.sdk.core.interfaces;

/**
 * 全屏视频广告回调监听
 */
public interface IFullScreenAdListener extends IAdListener {

	void onAdComplete();

}
