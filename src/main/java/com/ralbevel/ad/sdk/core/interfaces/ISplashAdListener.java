package com.ralbevel.ad.sdk.core.interfaces;

/**
 * 开屏广告的回调监听
 */

public interface ISplashAdListener extends IAdListener {
}
