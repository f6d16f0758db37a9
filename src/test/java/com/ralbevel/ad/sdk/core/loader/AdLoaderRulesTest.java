/*
 * Pins down RewardAdLoader's shared loading rules on positions written under the data directory.
 * It covers policy fetch and fallback, group and overall waits, dropping pooled ads of disabled
 * platforms, the retry set for failed shows, platform refresh in third-party mode, and Mintegral
 * and YLH bidding. Tests observe results through the shared events list, the pool count, the
 * reward cursor and SDK log lines, and use advance to move the clock. Platform switches in
 * AdDesignHolder are static, so tests that turn one off restore it in a finally block.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ad.sdk.config.AdDesignHolder;
import com.ad.sdk.config.MintegralInitializer;
import com.ad.sdk.config.YlhInitializer;
import com.kwad.sdk.api.KsAdSDK;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.AdSourceCache;
import com.ralbevel.ad.sdk.cache.CursorStore;
import com.ralbevel.ad.sdk.config.AdAppConfig;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.config.AppConfig;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdLoaderRulesTest extends SdkTestBase {

    private static final String CSJ = "csjplatform", YLH = "qqadnet", KS = "kuaishou", SIGMOB = "sigmob",
            MINTEGRAL = "mintegral";

    /** Records the show events; load events only where a test overrides them. */
    private class Recorder extends RewardAdListener {
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdShowError(AdError e) { events.add("showError:" + e.getCode()); }
        @Override public void onAdDismiss() { events.add("dismiss"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdComplete() { events.add("complete"); }
        @Override public void onReward() { events.add("reward"); }
    }

    private RewardAdLoader loader(long posId) {
        // The Recorder overrides no load callbacks, so load results fall to the listener's own
        // defaults.
        return loader(posId, new Recorder());
    }

    private RewardAdLoader loader(long posId, RewardAdListener listener) {
        return new RewardAdLoader(activityWithContainer(), posId, listener);
    }

    private static int pooled(long posId) {
        return AdPoolManager.getInstance().countAds(posId);
    }

    /**
     * True only when a single SDK log line contains every part; parts spread over two lines do not
     * match.
     */
    private static boolean logged(String... parts) {
        return ShadowLog.getLogsForTag(Log.TAG).stream()
                .anyMatch(l -> Arrays.stream(parts).allMatch(l.msg::contains));
    }

    private Path posFile(long posId) {
        return data.resolve("adPos").resolve(posId + ".json");
    }

    /** A rewarded position with its own group wait and overall wait (seconds). */
    private long putTimedPosition(int groupWait, int overallWait, String... groups) throws IOException {
        // putPosition writes default waits of 1 s per group and 3 s overall; they are then
        // rewritten in the stored text.
        long id = putPosition(true, "rewarded", groups);
        String json = new String(Files.readAllBytes(posFile(id)), StandardCharsets.UTF_8);
        // The replacement matches only this exact adjacent text; where it is absent, the defaults
        // of 1 and 3 seconds stay.
        putData("adPos", id, json.replace("\"parallelRequestTime\":1,\"requestTime\":3",
                "\"parallelRequestTime\":" + groupWait + ",\"requestTime\":" + overallWait));
        return id;
    }

    /** Pools a Sigmob ad of the position's first source that was never loaded, so it is not ready. */
    private void poolNotReadyAd(long posId, Activity activity) throws IOException {
        AdAppConfig policy = GsonUtils.gsonToBean(new String(Files.readAllBytes(posFile(posId)),
                StandardCharsets.UTF_8), AdAppConfig.class);
        // Sets the type and group index that a fetched policy's sources would carry before the
        // config is pooled.
        policy.applyAdTypeAndIndex();
        AdPosConfig config = policy.getAdSrcs().get(0).get(0);
        AdPoolManager.getInstance().pushAd(new WindRewardedVideoAd(activity,
                new WindRewardAdRequest(config.getPosId(), null, null)), config);
    }

    /**
     * Reads the rewarded loader's stored group cursor, which moves to the next group each time a
     * group wait ends.
     */
    private static int cursor() {
        return CursorStore.getInstance().getCursor("key_reward_cursor");
    }

    private static void waitForPolicy(long posId) {
        // Timed tests wait for the cached policy first, so that advance counts from a known point.
        waitUntil(() -> AdSourceCache.getInstance().getItem(posId) != null);
    }

    @Test
    public void refetchClearsTheInMemoryPolicyAndAFailedFetchFallsBackToTheSavedCopy() throws Exception {
        initApp();
        long pos = putPosition(true, "rewarded", source(CSJ, "c1"));
        RewardAdLoader loader = loader(pos);
        loader.load();
        waitUntil(() -> pooled(pos) == 1);
        // With the record deleted after the ad is pooled, the next fetch has nothing to return.
        Files.delete(posFile(pos));

        // The pooled ad is shown; the refill after it clears the policy and its fetch fails.
        loader.show();
        // The logged fetch-failure message confirms that the refill's fetch ran and failed.
        waitUntil(() -> events.contains("show") && logged("更新策略失败"));
        // The refill cleared the in-memory policy before fetching, and the failed fetch left both
        // the policy and the pool empty.
        assertNull(AdSourceCache.getInstance().getItem(pos));
        assertEquals(0, pooled(pos));

        events.clear();
        // Nothing is pooled or held in memory, yet this show still ends in a show, so the loader
        // used the saved copy of the policy.
        loader.show();
        waitUntil(() -> events.contains("show"));
        assertEquals(Collections.singletonList("show"), events);
    }

    @Test
    public void showStopsWhenNoPolicyCanBeFetchedOrWasSaved() throws Exception {
        initApp();
        long pos = newId();
        // A new id has neither a record nor a saved copy, so the fetch fails.
        loader(pos).show();
        waitUntil(() -> logged("更新策略失败"));
        // Five seconds exceeds the default waits, so any late callback would have arrived by now.
        advance(5000);
        // The load error goes to AdListener's empty onAdLoadError, which this listener keeps.
        assertEquals(Collections.emptyList(), events);
        assertNull(AdSourceCache.getInstance().getItem(pos));
    }

    @Test
    public void loadAndLoadErrorReachAListenerThatTakesThem() throws Exception {
        initApp();
        // Both sources sit in one group; the second has an empty position id and fails, while the
        // first loads.
        long pos = putPosition(true, "rewarded", source(CSJ, "c1") + "," + source(CSJ, ""));
        loader(pos, new Recorder() {
            @Override public void onAdLoad() { events.add("load"); }
            @Override public void onAdLoadError(AdError e) { events.add("loadError"); }
        }).load();
        waitUntil(() -> events.size() == 2);
        // The order of the two callbacks is not fixed, so they are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("load", "loadError")), new HashSet<>(events));
    }

    @Test
    public void groupWaitEndsInSecondsAndMovesTheCursorToTheNextGroup() throws Exception {
        initApp();
        // Group 0 has an empty id and cannot load, group 1 has a real source; each group waits 2 s
        // and the overall wait is 10 s.
        long pos = putTimedPosition(2, 10, source(CSJ, ""), source(CSJ, "c2"));
        loader(pos).show();
        waitForPolicy(pos);
        assertEquals(0, cursor());

        // 1490 ms is still inside the 2 s group wait, so the cursor stays at group 0 and nothing
        // is reported.
        advance(1490);
        assertEquals(0, cursor());
        assertEquals(Collections.emptyList(), events);

        // At 2.1 s group 1 loads; its ad is shown at the next 200 ms tick.
        advance(600);
        // 1490 + 600 = 2090 ms is past 2000, so the cursor has moved to 1 while the show is still
        // pending.
        assertEquals(1, cursor());
        assertEquals(Collections.emptyList(), events);
        waitUntil(() -> events.contains("show"));
        assertEquals(Collections.singletonList("show"), events);
    }

    @Test
    public void noAdErrorPastTheLastGroupOrWhenTheOverallWaitEnds() throws Exception {
        initApp();
        // One group of 1 s, overall 10 s: ends after the last group.
        long single = putTimedPosition(1, 10, source(CSJ, ""));
        loader(single).show();
        waitForPolicy(single);
        advance(900);
        assertEquals(Collections.emptyList(), events);
        advance(400);
        // 900 ms is inside the 1 s group; 400 ms later, at 1300 ms, no group is left and code 454
        // is reported once.
        assertEquals(Collections.singletonList("showError:454"), events);

        // Three groups of 2 s, overall 3 s: the overall wait ends it in the second group.
        events.clear();
        long three = putTimedPosition(2, 3, source(CSJ, ""), source(CSJ, ""), source(CSJ, ""));
        loader(three).show();
        waitForPolicy(three);
        // 2900 ms is past the first 2 s group, so the cursor is at 1, but it is still under the 3
        // s overall wait.
        advance(2900);
        assertEquals(1, cursor());
        assertEquals(Collections.emptyList(), events);
        advance(400);
        // At 3300 ms the overall wait ends the show with 454, although group 1 still had time
        // left.
        assertEquals(Collections.singletonList("showError:454"), events);
    }

    @Test
    public void pooledAdOfADisabledPlatformIsDroppedAndTheNextOneShown() throws Exception {
        initApp();
        // Raising the Sigmob source's reqOrder to 2 puts the CSJ ad first within the shared group.
        long pos = putPosition(true, "rewarded",
                source(CSJ, "c1") + "," + source(SIGMOB, "s1").replace("\"reqOrder\":1", "\"reqOrder\":2"));
        RewardAdLoader loader = loader(pos);
        loader.load();
        waitUntil(() -> pooled(pos) == 2);

        // Turned off only after both ads are pooled, so only show() meets the disabled platform.
        AdDesignHolder.enablePlatform(AdPlatformEnum.PLATFORM_CSJ, false);
        try {
            loader.show();
            // The CSJ ad was dropped, the Sigmob ad taken out to be shown.
            assertEquals(0, pooled(pos));
            // The latest toast carries the Sigmob platform id, which names the ad that was taken.
            assertEquals(AdPlatformEnum.PLATFORM_SIGMOB.getId(), ShadowToast.getTextOfLatestToast());
            waitUntil(() -> events.contains("show"));
        } finally {
            // Platform switches are static and would otherwise leak into later tests.
            AdDesignHolder.enablePlatform(AdPlatformEnum.PLATFORM_CSJ, true);
        }
    }

    @Test
    public void showFailureOfARetryTypeLoadsAndShowsOnceMoreThenReportsTheSecondFailure() throws Exception {
        // Only REWARDED is in the retry set for this init.
        init(config(putApp(true)).setTryAgainAdTypes(EnumSet.of(AdType.REWARDED)).build());
        events.clear();
        long pos = putPosition(true, "rewarded", source(SIGMOB, "s1"));
        RewardAdLoader loader = loader(pos);
        poolNotReadyAd(pos, loader.activity);
        // The pooled ad fails to show; because REWARDED is in the retry set, the loader loads s1
        // and shows it, so only show is reported.
        loader.show();
        waitUntil(() -> events.contains("show"));
        assertEquals(Collections.singletonList("show"), events);

        events.clear();
        long twice = putPosition(true, "rewarded", source(SIGMOB, "s2"));
        RewardAdLoader second = loader(twice);
        poolNotReadyAd(twice, second.activity);
        // With a second not-ready ad pooled, the second attempt fails too, and only its 459 is
        // reported, before show() returns.
        poolNotReadyAd(twice, second.activity);
        second.show();
        assertEquals(Collections.singletonList("showError:459"), events);
    }

    @Test
    public void showFailureOutsideTheRetryTypesOrWithNoSetIsReportedAtOnce() throws Exception {
        long appId = putApp(true);
        for (boolean withSet : new boolean[]{true, false}) {
            // The first pass puts only INTERSTITIAL in the set and the second pass has no set;
            // both inits reuse one app id.
            init(withSet ? config(appId).setTryAgainAdTypes(EnumSet.of(AdType.INTERSTITIAL)).build()
                    : config(appId).build());
            events.clear();
            long pos = putPosition(true, "rewarded", source(SIGMOB, "s1"));
            RewardAdLoader loader = loader(pos);
            poolNotReadyAd(pos, loader.activity);
            loader.show();
            // No retry applies, so 459 is in the list as soon as show() returns.
            assertEquals("tryAgainAdTypes set: " + withSet, Collections.singletonList("showError:459"), events);
        }
    }

    @Test
    public void thirdPartyModeRefreshesEachPlatformRightBeforeItsLoad() throws Exception {
        init(config(putApp(true)).setSupportThirdMode(true).build());
        // A fresh suffix makes every platform app id differ from those used by earlier tests.
        long n = newId();
        StringBuilder list = new StringBuilder();
        for (String p : new String[]{CSJ, YLH, KS, SIGMOB, MINTEGRAL}) {
            list.append(list.length() > 0 ? "," : "").append("{\"appId\":\"").append(p).append('-').append(n)
                    .append("\",\"appKey\":\"key\",\"adPlatform\":{\"value\":\"").append(p).append("\"}}");
        }
        // Replaces the held app directly with a list naming all five platforms; each app id is the
        // platform name plus the suffix.
        AdDesignSDK.setAdApp(GsonUtils.gsonToBean("{\"id\":" + n + ",\"enabled\":true,\"list\":[" + list + "]}",
                AppConfig.class));
        long pos = putPosition(true, "rewarded", String.join(",", source(YLH, "y1"), source(KS, "11"),
                source(SIGMOB, "s1"), source(MINTEGRAL, "m1")));
        // Even with YLH and Mintegral switched off, all four sources must pool an ad and both
        // initializers must report started.
        AdDesignHolder.enablePlatform(AdPlatformEnum.PLATFORM_YLH, false);
        AdDesignHolder.enablePlatform(AdPlatformEnum.PLATFORM_MINTEGRAL, false);
        try {
            loader(pos).load();
            waitUntil(() -> pooled(pos) == 4);
            assertTrue(YlhInitializer.isInitialized());
            assertTrue(MintegralInitializer.isInitSuccess());
            // KS and Sigmob start again only for a changed app id.
            assertEquals(KS + "-" + n, KsAdSDK.getAppId());
            assertEquals(SIGMOB + "-" + n, WindAds.sharedAds().getOptions().getAppId());
        } finally {
            for (AdPlatformEnum p : new AdPlatformEnum[]{AdPlatformEnum.PLATFORM_YLH, AdPlatformEnum.PLATFORM_MINTEGRAL}) {
                AdDesignHolder.enablePlatform(p, true);
            }
        }
    }

    @Test
    public void mintegralBidLoadsWithItsTokenAndAFailedBidEndsThatSourcesLoad() throws Exception {
        initApp();
        long pos = putPosition(true, "rewarded",
                source(MINTEGRAL, "m1", "BINDDING") + "," + source(MINTEGRAL, "", "BINDDING"));
        loader(pos).load();
        // Both conditions are needed: the working source has pooled its ad and the failed one has
        // been logged.
        waitUntil(() -> pooled(pos) == 1 && logged("AD_RETURN_FAIL"));

        AdInstance ad = AdPoolManager.getInstance().peekAd(pos);
        assertTrue(ad.getAd() instanceof MBBidRewardVideoHandler);
        Map<String, Object> extra = ad.getConfig().getExtra();
        assertNotNull(extra);
        // The bid load keeps its token and price in the pooled config's extra map.
        assertFalse(((String) extra.get("token")).isEmpty());
        assertEquals("1.00CNY", extra.get("price"));

        // The failed source is entry 1 of group 0 in the cached policy.
        long failed = AdSourceCache.getInstance().getItem(pos).getAdSrcs().get(0).get(1).getId();
        // The load error (465) only reaches the log: this listener keeps the empty onAdLoadError.
        assertTrue(logged("\"code\":465"));
        // The comma after the id keeps a longer id that starts with the same digits, such as 123
        // when looking for 12, from matching.
        assertTrue(logged("\"adSourceId\":" + failed + ",", "AD_RETURN_FAIL"));
        // No success line may exist for the failed source, so its load ended at the failed bid.
        assertFalse(logged("\"adSourceId\":" + failed + ",", "AD_RETURN_SUCCESS"));
    }

    @Test
    public void ylhBiddingSourceGetsItsWinNoticeWhenShown() throws Exception {
        initApp();
        long pos = putPosition(true, "rewarded", source(YLH, "y1", "BINDDING"));
        loader(pos).show();
        waitUntil(() -> events.contains("show"));
        // Showing a YLH BINDDING ad sends its win notice, which logs an ECPM: line.
        assertTrue(logged("ECPM:"));
    }
}
