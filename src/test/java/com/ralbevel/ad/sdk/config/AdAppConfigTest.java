/*
 * Checks that loading a fetched rewarded position marks each ad source with the position's ad type
 * and the index of its group. The load is only a trigger. The test waits until AdSourceCache holds
 * the fetched policy and then reads its groups.
 */
package com.ralbevel.ad.sdk.config;

import static org.junit.Assert.assertEquals;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AdSourceCache;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.loader.RewardAdLoader;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdType;

import java.util.List;

import org.junit.Test;

public class AdAppConfigTest extends SdkTestBase {

    /** applyAdTypeAndIndex: every source gets the position's ad type (dic.value) and its group's index. */
    @Test
    public void fetchedPositionGivesEachSourceItsAdTypeAndGroupIndex() throws Exception {
        initApp();
        // Each vararg is one group and commas join sources within it, so group 0 has two sources
        // and group 1 has one.
        long posId = putPosition(true, "rewarded",
                source("csjplatform", "a") + "," + source("qqadnet", "b"), source("kuaishou", "c"));

        new RewardAdLoader(activityWithContainer(), posId, new RewardAdListener() {
            @Override public void onAdShow() {}
            @Override public void onAdShowError(AdError adError) {}
            @Override public void onAdDismiss() {}
            @Override public void onAdClick() {}
            @Override public void onAdComplete() {}
            @Override public void onReward() {}
        }).load();
        // The load runs off the test thread, so the cached policy is polled for rather than read
        // at once.
        waitUntil(() -> AdSourceCache.getInstance().getItem(posId) != null);

        List<List<AdPosConfig>> groups = AdSourceCache.getInstance().getItem(posId).getAdSrcs();
        assertEquals(2, groups.size());
        for (int i = 0; i < groups.size(); i++) {
            for (AdPosConfig source : groups.get(i)) {
                assertEquals(AdType.REWARDED, source.getAdType());
                // i is the list position, so group 0's sources must carry index 0 and group 1's
                // sources index 1.
                assertEquals(i, source.getGroupIndex());
            }
        }
        assertEquals(2, groups.get(0).size());
    }
}
