/*
 * Drives InterstitialAdLoader and checks the order of the listener callbacks it gives. Each test
 * calls initApp and registers an enabled interstitial position with putPosition. It then builds a
 * loader whose listener adds one tag per callback to the shared events list. Finally it compares
 * what runUntil gives back with WATCHED. The first test also checks that the pool holds one ad
 * again after a show and that the next show() uses it. The second repeats the full-show check for
 * five platform and bidding-type sources.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.core.listener.InterstitialAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InterstitialAdLoaderTest extends SdkTestBase {

    /**
     * A full interstitial show must give exactly these tags in this order; the listener also
     * records clicks, dislikes and show errors, so any of those arriving in between makes the
     * comparison fail.
     */
    private static final List<String> WATCHED = Arrays.asList("show", "complete", "dismiss");

    /**
     * Builds a new loader on a fresh activity; a show error's code goes into its tag, as in
     * showError:454, so tests can wait for one given error.
     */
    private InterstitialAdLoader loader(long posId) {
        return new InterstitialAdLoader(activityWithContainer(), posId, new InterstitialAdListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdShowError(AdError e) { events.add("showError:" + e.getCode()); }
            @Override public void onAdDismiss() { events.add("dismiss"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdComplete() { events.add("complete"); }
            @Override public void onDislikeShow() { events.add("dislikeShow"); }
            @Override public void onDislikeSelected(String message) { events.add("dislikeSelected"); }
            @Override public void onDislikeDismiss() { events.add("dislikeDismiss"); }
        });
    }

    @Test
    public void loadAndShowFetchesLoadsShowsAndRefillsForTheNextShow() throws Exception {
        initApp();
        long pos = putPosition(true, "interstitial", source("csjplatform", "csj-i1"));
        InterstitialAdLoader loader = loader(pos);

        loader.loadAndShow();
        // The list must equal WATCHED exactly, so the ad showed once and played to its end before
        // the dismiss.
        assertEquals(WATCHED, runUntil("dismiss"));

        // onAdShown refilled the pool; show() takes that ad at once, loading nothing first
        waitUntil(() -> AdPoolManager.getInstance().countAds(pos) == 1);
        loader.show();
        // Read straight after show() returns, with no wait, so show() must already have taken the
        // pooled ad.
        assertEquals(0, AdPoolManager.getInstance().countAds(pos));
        assertEquals(WATCHED, runUntil("dismiss"));
    }

    @Test
    public void everyOtherPlatformShowsToItsEnd() throws Exception {
        initApp();
        String[][] sources = {
                {"qqadnet", "ylh-i", "NORMAL"},      // placeholder pooled, loaded and rendered at show time
                {"kuaishou", "3002", "NORMAL"},      // dialog read by reflection, dismiss on page close
                {"sigmob", "sig-i", "NORMAL"},       // load-time listener gets the show events
                {"mintegral", "mb-i", "NORMAL"},     // show()
                {"mintegral", "mb-ib", "BINDDING"},  // BidHelper, then showFromBid()
        };
        // Each source gets its own new position and loader; the platform and bidding type in the
        // assertion message tell which source broke.
        for (String[] s : sources) {
            long pos = putPosition(true, "interstitial", source(s[0], s[1], s[2]));
            loader(pos).loadAndShow();
            assertEquals(s[0] + " " + s[2], WATCHED, runUntil("dismiss"));
        }
    }
}
