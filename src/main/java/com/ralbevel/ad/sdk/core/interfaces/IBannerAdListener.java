/*
 * Adds dislike-dialog callbacks to the common lifecycle for banner ads.
 */
package com.ralbevel.ad.sdk.core.interfaces;

public interface IBannerAdListener extends IAdListener {
    void onDislikeShow();
    void onDislikeSelected(String message);
    void onDislikeDismiss();
}
