/*
 * Checks RewardAdLoader through its listener callbacks. It covers loadAndShow, load followed by
 * show from the pool, and five other platform sources. It also covers moving past sources with
 * empty code ids and the error codes given when the position or the app is switched off. Each test
 * registers a position with putPosition, builds a loader whose listener adds one tag per callback
 * to events, and compares the tags it waits for. A full show must give show, complete, reward and
 * dismiss; a failure must give a single showError tag with its code.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.AdSourceCache;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RewardAdLoaderTest extends SdkTestBase {

    /**
     * Tags in the order a full rewarded show must give them; the listener also records clicks and
     * show errors, so either of these makes the comparison fail.
     */
    private static final List<String> WATCHED = Arrays.asList("show", "complete", "reward", "dismiss");

    private RewardAdLoader loader(long posId) {
        Activity activity = activityWithContainer();
        return new RewardAdLoader(activity, posId, new RewardAdListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdShowError(AdError e) { events.add("showError:" + e.getCode()); }
            @Override public void onAdDismiss() { events.add("dismiss"); }
            @Override public void onAdClick() { events.add("click"); }
            @Override public void onAdComplete() { events.add("complete"); }
            @Override public void onReward() { events.add("reward"); }
        });
    }

    /**
     * Number of ads waiting in the shared pool for the position; tests poll it to know that a
     * background load has finished.
     */
    private static int pooled(long posId) {
        return AdPoolManager.getInstance().countAds(posId);
    }

    @Test
    public void loadAndShowFetchesLoadsShowsAndRefillsForTheNextShow() throws Exception {
        initApp();
        long pos = putPosition(true, "rewarded", source("csjplatform", "csj-r1"));
        RewardAdLoader loader = loader(pos);

        loader.loadAndShow();
        assertEquals(WATCHED, runUntil("dismiss"));
        // After the first show the position's policy must be held in AdSourceCache.
        assertNotNull(AdSourceCache.getInstance().getItem(pos));

        // onAdShown refilled the pool; show() takes that ad at once, loading nothing first
        waitUntil(() -> pooled(pos) == 1);
        loader.show();
        // Read right after show() with no wait, so show() must have taken the pooled ad before it
        // returned.
        assertEquals(0, pooled(pos));
        assertEquals(WATCHED, runUntil("dismiss"));
    }

    @Test
    public void loadOnlyFillsThePoolAndShowTakesFromIt() throws Exception {
        initApp();
        long pos = putPosition(true, "rewarded", source("csjplatform", "csj-r2"));
        RewardAdLoader loader = loader(pos);

        loader.load();
        waitUntil(() -> pooled(pos) == 1);
        // Lets 3000 ms pass with the ad already loaded; events must still be empty, so load() on
        // its own never shows anything.
        advance(3000);
        assertTrue(events.isEmpty());

        loader.show();
        assertEquals(0, pooled(pos));
        assertEquals(WATCHED, runUntil("dismiss"));
    }

    @Test
    public void everyOtherPlatformShowsAndRewards() throws Exception {
        initApp();
        String[][] sources = {
                {"qqadnet", "ylh-r", "NORMAL"},      // placeholder pooled, real load at show time
                {"kuaishou", "3001", "NORMAL"},      // numeric scene id, list of ads
                {"sigmob", "sig-r", "NORMAL"},       // load-time listener gets the show events
                {"mintegral", "mb-r", "NORMAL"},     // show()
                {"mintegral", "mb-rb", "BINDDING"},  // BidHelper, then showFromBid()
        };
        // Each source gets a new position and loader; the assertion message names the platform and
        // bidding type that failed.
        for (String[] s : sources) {
            long pos = putPosition(true, "rewarded", source(s[0], s[1], s[2]));
            loader(pos).loadAndShow();
            assertEquals(s[0] + " " + s[2], WATCHED, runUntil("dismiss"));
        }
    }

    @Test
    public void groupTimerMovesToTheNextGroupThenEndsWithNoAd() throws Exception {
        initApp();
        // TTAdNative answers an empty code id with onError, so the first source cannot fill; the
        // full show sequence proves the loader went on to the sigmob source.
        long pos = putPosition(true, "rewarded", source("csjplatform", ""), source("sigmob", "sig-r2"));
        loader(pos).loadAndShow();
        assertEquals(WATCHED, runUntil("dismiss"));

        // Both sources have empty code ids, so nothing can fill; the loader must end with show
        // error 454 and no other callback.
        long none = putPosition(true, "rewarded", source("csjplatform", ""), source("kuaishou", ""));
        loader(none).loadAndShow();
        assertEquals(Arrays.asList("showError:454"), runUntil("showError:454"));
    }

    @Test
    public void switchedOffPositionGivesPosNoEnabled() throws Exception {
        initApp();
        // Registered with enabled false; the loader must report 467 and nothing else.
        long off = putPosition(false, "rewarded", source("csjplatform", "csj-r3"));
        loader(off).loadAndShow();
        assertEquals(Arrays.asList("showError:467"), runUntil("showError:467"));
    }

    @Test
    public void switchedOffAppGivesAppNoEnabled() throws Exception {
        // Initialises with an app switched off instead of calling initApp; events is cleared so
        // that only the loader's callbacks are compared, which must be error 466.
        init(config(putApp(false)).build());
        events.clear();
        long pos = putPosition(true, "rewarded", source("csjplatform", "csj-r4"));
        loader(pos).loadAndShow();
        assertEquals(Arrays.asList("showError:466"), runUntil("showError:466"));
    }
}
