package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.IFullScreenAdListener;

/**
 * 全屏广告监听
 */
public abstract class FullScreenAdListener extends AdListener implements IFullScreenAdListener {
}
