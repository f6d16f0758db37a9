/*
 * Checks FullScreenAdLoader's full show cycle on every platform. loadAndShow fetches the position,
 * loads and shows, and runUntil collects events up to dismiss. The expected list is show,
 * complete, dismiss. After a show the pool is refilled, so a later show() takes the pooled ad
 * straight away.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.core.listener.FullScreenAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FullScreenAdLoaderTest extends SdkTestBase {

    /**
     * A finished run yields these three events in this order; nothing clicks, so click never
     * appears.
     */
    private static final List<String> WATCHED = Arrays.asList("show", "complete", "dismiss");

    private FullScreenAdLoader loader(long posId) {
        return new FullScreenAdLoader(activityWithContainer(), posId, new FullScreenAdListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdShowError(AdError e) { events.add("showError:" + e.getCode()); }
            @Override public void onAdDismiss() { events.add("dismiss"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdComplete() { events.add("complete"); }
        });
    }

    @Test
    public void loadAndShowFetchesLoadsShowsAndRefillsForTheNextShow() throws Exception {
        initApp();
        long pos = putPosition(true, "fullScreen", source("csjplatform", "csj-f1"));
        FullScreenAdLoader loader = loader(pos);

        loader.loadAndShow();
        // The first show has nothing pooled, so it goes through fetch and load first.
        assertEquals(WATCHED, runUntil("dismiss"));

        // onAdShown refilled the pool; show() takes that ad at once, loading nothing first
        waitUntil(() -> AdPoolManager.getInstance().countAds(pos) == 1);
        loader.show();
        // Counted right after show() returns, before any callback runs.
        assertEquals(0, AdPoolManager.getInstance().countAds(pos));
        assertEquals(WATCHED, runUntil("dismiss"));
    }

    @Test
    public void everyOtherPlatformShowsToItsEnd() throws Exception {
        initApp();
        String[][] sources = {
                {"qqadnet", "ylh-f", "NORMAL"},      // placeholder pooled, showFullScreenAD() at render
                {"kuaishou", "3003", "NORMAL"},      // showFullScreenVideoAd(), shown at play start
                {"sigmob", "sig-f", "NORMAL"},       // onInterstitialAdPlayStart must call onAdShown
                {"mintegral", "mb-f", "NORMAL"},     // show()
                {"mintegral", "mb-fb", "BINDDING"},  // BidHelper, then showFromBid()
        };
        for (String[] s : sources) {
            // Each source gets its own position so the pools never mix; the assertion message
            // names the platform and mode of a failing pass.
            long pos = putPosition(true, "fullScreen", source(s[0], s[1], s[2]));
            loader(pos).loadAndShow();
            assertEquals(s[0] + " " + s[2], WATCHED, runUntil("dismiss"));
        }
    }
}
