/*
 * Exercises AdPoolManager's ordering and cleaning for one fresh position per test. Each helper
 * call pushes a placeholder object with its own AdPosConfig. peekAd, popAd and clean then work on
 * those configs, which the pool holds by reference, so edits made after pushing still affect
 * clean.
 */
package com.ralbevel.ad.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.enums.AdType;

import org.junit.Before;
import org.junit.Test;

public class AdPoolManagerTest extends SdkTestBase {

    private final AdPoolManager pool = AdPoolManager.getInstance();
    private long posId;

    @Before
    public void start() throws Exception {
        initApp();
        // A fresh id keeps this test's ads apart from pool entries left by other tests.
        posId = newId();
    }

    private AdPosConfig push(int group, int reqOrder) {
        AdPosConfig config = new AdPosConfig();
        config.setAdPosId(posId);
        config.setAdType(AdType.REWARDED);
        config.setGroupIndex(group);
        config.setReqOrder(reqOrder);
        config.setEnabled(true);
        pool.pushAd(new Object(), config);
        return config;
    }

    @Test
    public void peekServesTheLowestGroupThenTheLowestReqOrderAndPopRemovesTheShownAd() {
        // Pushed out of order on purpose: (group 1, order 1), (0, 3), (0, 2) must come back as (0,
        // 2), (0, 3), (1, 1).
        AdPosConfig laterGroup = push(1, 1);
        AdPosConfig third = push(0, 3);
        AdPosConfig second = push(0, 2);

        for (AdPosConfig expected : new AdPosConfig[]{second, third, laterGroup}) {
            assertSame(expected, pool.peekAd(posId).getConfig());
            // popAd is given the instance peekAd returned; removing the shown ad exposes the next
            // one.
            pool.popAd(pool.peekAd(posId), posId);
        }
        assertTrue(pool.isPoolEmpty(posId));
    }

    @Test
    public void cleanDropsAdsWhoseConfigIsNoLongerUsable() {
        AdPosConfig usable = push(0, 1);
        // One config is disabled and another given reqOrder 0 after pushing; clean counts both as
        // unusable and removes them, leaving only the first.
        push(0, 2).setEnabled(false);
        push(1, 1).setReqOrder(0);

        pool.clean(posId);
        assertEquals(1, pool.countAds(posId));
        assertSame(usable, pool.peekAd(posId).getConfig());
    }
}
