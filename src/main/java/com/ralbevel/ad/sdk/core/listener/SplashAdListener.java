package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.ISplashAdListener;

/**
 * 开屏广告监听
 */
public abstract class SplashAdListener extends AdListener implements ISplashAdListener {
}
