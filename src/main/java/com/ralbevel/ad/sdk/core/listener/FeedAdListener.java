package com.ralbevel.ad.sdk.core.listener;

import com.ralbevel.ad.sdk.core.interfaces.IFeedAdListener;

/**
 * @desc: 信息流广告监听
 */
public abstract class FeedAdListener extends AdListener implements IFeedAdListener {
}
