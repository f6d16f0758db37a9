package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.IAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;

/**
 * 广告生命周期基本监听
 */
public abstract class AdListener implements IAdListener {

    /**
     * 加载成功，此处为空实现
     */
    @Override
    public void onAdLoad() {
    }

    /**
     * 加载失败，此处为空实现
     */
    @Override
    public void onAdLoadError(AdError adError) {
    }
}
