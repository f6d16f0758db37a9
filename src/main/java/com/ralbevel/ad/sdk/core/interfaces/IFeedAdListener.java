/*
 * Extends the common callbacks for feed ads: it hands over the loaded SingleFeedAd list and names
 * which ad was clicked, dismissed or disliked.
 */
package com.ralbevel.ad.sdk.core.interfaces;

import com.ralbevel.ad.sdk.core.ad.SingleFeedAd;

import java.util.List;

/**
 * 广告的回调监听
 */
public interface IFeedAdListener extends IAdListener {

    void onAdReadyShow(List<SingleFeedAd> singleFeedAdList);

    void onAdClick(SingleFeedAd feedAd);

    void onAdDismiss(SingleFeedAd feedAd);

    void onDislikeShow();

    void onDislikeSelected(SingleFeedAd feedAd, String message);

    void onDislikeDismiss();

}
