/*
 * Exercises BannerAdLoader across platforms. Each helper call stores a new banner position,
 * attaches a fresh LinearLayout to an activity's content view, and builds a loader that places the
 * ad there at width 640 with AdSize.SIZE_600_300. loadAndShow fetches, loads and shows. The tests
 * check that one ad view lands in the container, reacts to a click and gets a platform-specific
 * height, and that a failing first group hands over to the next.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AdSourceCache;
import com.ralbevel.ad.sdk.core.listener.BannerAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdSize;

import java.util.Arrays;

import org.junit.Test;

public class BannerAdLoaderTest extends SdkTestBase {

    /**
     * Width passed to every loader; the height checks below are derived from it.
     */
    private static final int WIDTH = 640;

    /**
     * Each callback appends a tag to the shared events list, so tests can assert both presence and
     * order.
     */
    private final BannerAdListener listener = new BannerAdListener() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdShowError(AdError error) {
            events.add("error:" + error.getCode());
        }

        @Override
        public void onAdDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onDislikeShow() {
            events.add("dislikeShow");
        }

        @Override
        public void onDislikeSelected(String message) {
            events.add("dislikeSelected");
        }

        @Override
        public void onDislikeDismiss() {
            events.add("dislikeDismiss");
        }
    };

    private long pos;
    private LinearLayout container;

    private BannerAdLoader loader(String... groups) throws Exception {
        // Clearing here lets one test run several loaders, each with its own event list.
        events.clear();
        pos = putPosition(true, "banner", groups);
        Activity activity = activityWithContainer();
        container = new LinearLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        return new BannerAdLoader(activity, pos, container, WIDTH, AdSize.SIZE_600_300, listener);
    }

    /** Waits for the show, clicks the ad view in the container; returns that view. */
    private View showAndClick() {
        waitUntil(() -> events.contains("show"));
        // Exactly one child: the loader adds a single ad view per show.
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        ad.performClick();
        waitUntil(() -> events.contains("click"));
        // Only show then click; any error, dismiss or dislike callback would break the equality.
        assertEquals(Arrays.asList("show", "click"), events);
        return ad;
    }

    private View showAndClick(String source) throws Exception {
        loader(source).loadAndShow();
        return showAndClick();
    }

    @Test
    public void csjBannerShowsInTheContainerAndIsClicked() throws Exception {
        initApp();
        showAndClick(source("csjplatform", "csj-banner"));
    }

    @Test
    public void ylhAndMintegralBannersTakeTheirHeightFromTheWidth() throws Exception {
        initApp();
        // YLH keeps 6.4:1; Mintegral takes the AdSize ratio (SIZE_600_300 is 2:1).
        assertEquals(100, showAndClick(source("qqadnet", "ylh-banner")).getLayoutParams().height);
        // 640 / 2 = 320 px for Mintegral, with or without BINDDING.
        assertEquals(320, showAndClick(source("mintegral", "mtg-banner")).getLayoutParams().height);
        assertEquals(320, showAndClick(source("mintegral", "mtg-banner-bid", "BINDDING")).getLayoutParams().height);
    }

    @Test
    public void anEmptyPositionIdFailsAndTheGroupTimerMovesOn() throws Exception {
        initApp();
        // Group 0 has an empty position id and fails; group 1 holds the real banner.
        loader(source("csjplatform", ""), source("csjplatform", "csj-banner")).loadAndShow();
        waitUntil(() -> AdSourceCache.getInstance().getItem(pos) != null);
        // 900 ms is inside the default 1 s group wait, so nothing has been reported; once the wait
        // ends, group 1 loads and shows.
        advance(900);
        assertEquals(0, events.size());
        showAndClick();
    }
}
