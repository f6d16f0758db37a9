/*
 * Walks FeedAdLoader the way an app would. loadAndShow hands ready SingleFeedAd items to
 * onAdReadyShow. The app takes each item's view, puts it in a slot inside the activity's content
 * and calls render on that slot. The ad then reports show and, on click, the clicked item. The
 * same sequence runs for CSJ, YLH, Kuaishou, and Mintegral with and without BINDDING.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.core.ad.SingleFeedAd;
import com.ralbevel.ad.sdk.core.listener.FeedAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FeedAdLoaderTest extends SdkTestBase {

    /**
     * Items handed over by onAdReadyShow, kept so the test can render them.
     */
    private final List<SingleFeedAd> ready = new ArrayList<>();
    /**
     * Last item passed to the item-taking onAdClick; compared by identity.
     */
    private SingleFeedAd clicked;

    private final FeedAdListener listener = new FeedAdListener() {
        @Override
        public void onAdReadyShow(List<SingleFeedAd> list) {
            events.add("ready");
            ready.addAll(list);
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdShowError(AdError error) {
            events.add("error:" + error.getCode());
        }

        @Override
        public void onAdClick(SingleFeedAd item) {
            events.add("click");
            clicked = item;
        }

        @Override
        public void onAdClick() {
            // Tagged apart from the item version, so a call to the wrong overload shows up in the
            // list.
            events.add("click()");
        }

        @Override
        public void onAdDismiss(SingleFeedAd item) {
            events.add("dismiss");
        }

        @Override
        public void onAdDismiss() {
            events.add("dismiss()");
        }

        @Override
        public void onDislikeShow() {
            events.add("dislikeShow");
        }

        @Override
        public void onDislikeSelected(SingleFeedAd item, String message) {
            events.add("dislikeSelected");
        }

        @Override
        public void onDislikeDismiss() {
            events.add("dislikeDismiss");
        }
    };

    /** As an app: loadAndShow, add and render each item's view, then click it. */
    private void readyShowClick(String source) throws Exception {
        // State is reset on every call because one test runs several sources in turn.
        events.clear();
        ready.clear();
        clicked = null;
        long pos = putPosition(true, "feed", source);
        Activity activity = activityWithContainer();
        // The first child of the content view is the container that activityWithContainer
        // supplies.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        new FeedAdLoader(activity, pos, listener).loadAndShow();
        waitUntil(() -> events.contains("ready"));
        // One source yields exactly one item; the source string labels any failed assertion.
        assertEquals(source, 1, ready.size());
        SingleFeedAd item = ready.get(0);
        View view = item.getAdView(activity);
        // The view goes into its own slot, and render receives that slot rather than the view
        // itself.
        FrameLayout slot = new FrameLayout(activity);
        slot.addView(view);
        container.addView(slot);
        item.render(slot);
        waitUntil(() -> events.contains("show"));
        view.performClick();
        waitUntil(() -> events.contains("click"));
        // The full list must be ready, show, click: the no-argument click or dismiss tags must
        // never appear.
        assertEquals(source, Arrays.asList("ready", "show", "click"), events);
        // The clicked item must be the very instance that was rendered.
        assertSame(source, item, clicked);
    }

    @Test
    public void csjFeedItemIsAddedRenderedShownAndClicked() throws Exception {
        initApp();
        readyShowClick(source("csjplatform", "csj-feed"));
    }

    @Test
    public void otherPlatformsHandItemsWhoseViewsShowAndClick() throws Exception {
        initApp();
        readyShowClick(source("qqadnet", "ylh-feed"));
        readyShowClick(source("kuaishou", "5001"));
        readyShowClick(source("mintegral", "mtg-feed"));
        readyShowClick(source("mintegral", "mtg-feed-bid", "BINDDING"));
    }
}
