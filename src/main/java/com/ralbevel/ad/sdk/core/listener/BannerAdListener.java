package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.IBannerAdListener;

/**
 * 横幅广告监听
 */
public abstract class BannerAdListener extends AdListener implements IBannerAdListener {
}
