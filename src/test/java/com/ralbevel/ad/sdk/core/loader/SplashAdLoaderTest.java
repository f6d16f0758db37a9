/*
 * Checks SplashAdLoader, which draws its ad into a container view. For every platform the ad must
 * add exactly one view, then report a show, a click on that view, and a dismiss. A loader built
 * from a size instead of a container must still fill the pool but fail to show. In fast mode a
 * position whose policy was persisted is shown from that copy while the policy is fetched again
 * behind it. shownOnceThenRestarted sets up fast mode by showing once and then dropping the policy
 * from AdSourceCache.
 */
package com.ralbevel.ad.sdk.core.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.AdSourceCache;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

public class SplashAdLoaderTest extends SdkTestBase {

    /**
     * Shared by every loader in the class; it adds one tag per callback to events, with an error's
     * code in its tag, as in error:463.
     */
    private final SplashAdListener listener = new SplashAdListener() {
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
    };

    /**
     * The first child of the activity's content view must be a ViewGroup, or the cast throws.
     */
    private static ViewGroup container(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** loadAndShow on a fresh loader; waits for the show, clicks the ad's view, waits for the dismiss. */
    private void showClickDismiss(String source) throws Exception {
        // Cleared first because the method runs several times within one test.
        events.clear();
        long pos = putPosition(true, "splash", source);
        Activity activity = activityWithContainer();
        ViewGroup container = container(activity);
        new SplashAdLoader(activity, pos, container, 0, listener).loadAndShow();
        waitUntil(() -> events.contains("show"));
        // After the show the ad must have put exactly one view into the container; that view is
        // clicked next.
        assertEquals(source, 1, container.getChildCount());
        container.getChildAt(0).performClick();
        // Lets 3000 ms pass, the time after which TTSplashAd calls onAdTimeOver, so the splash can
        // end and report its dismiss.
        advance(3000);
        waitUntil(() -> events.contains("dismiss"));
        // Exactly these three tags in this order, with nothing before the show or after the
        // dismiss.
        assertEquals(source, Arrays.asList("show", "click", "dismiss"), events);
    }

    @Test
    public void csjSplashShowsInTheContainerIsClickedAndDismissed() throws Exception {
        initApp();
        showClickDismiss(source("csjplatform", "csj-splash"));
    }

    @Test
    public void otherPlatformsShowClickAndDismissThroughTheirOwnPaths() throws Exception {
        initApp();
        showClickDismiss(source("qqadnet", "ylh-splash"));
        showClickDismiss(source("kuaishou", "4001"));
        showClickDismiss(source("sigmob", "sig-splash"));
        showClickDismiss(source("mintegral", "mtg-splash"));
        showClickDismiss(source("mintegral", "mtg-splash-bid", "BINDDING"));
    }

    @Test
    public void sizeOnlyLoaderLoadsButCannotShow() throws Exception {
        initApp();
        long pos = putPosition(true, "splash", source("csjplatform", "csj-splash"));
        // Built from a width and height instead of a container, so the loader has nowhere to draw
        // the ad.
        SplashAdLoader loader = new SplashAdLoader(activityWithContainer(), pos, 1080, 1920, 0, listener);
        loader.load();
        waitUntil(() -> AdPoolManager.getInstance().countAds(pos) == 1);
        loader.show();
        waitUntil(() -> !events.isEmpty());
        // The pool was filled, but show() must give error 463 and no other callback.
        assertEquals(Arrays.asList("error:463"), events);
    }

    /** Shows one ad of a new position, so the SDK has fetched and persisted its policy, then stands for a restart. */
    private SplashAdLoader shownOnceThenRestarted(String... groups) throws Exception {
        long pos = putPosition(true, "splash", groups);
        Activity activity = activityWithContainer();
        SplashAdLoader loader = new SplashAdLoader(activity, pos, container(activity), 0, listener);
        loader.loadAndShow();
        // Waits for both the show and the cached policy, so the policy has been fetched before the
        // restart is imitated.
        waitUntil(() -> events.contains("show") && AdSourceCache.getInstance().getItem(pos) != null);
        // Lets the shown splash run out before events is cleared, so its dismiss does not reach
        // the next step.
        advance(3000);
        events.clear();
        // After a restart only the persisted copy of the policy is left.
        AdSourceCache.getInstance().clearItem(pos);
        return loader;
    }

    @Test
    public void fastModeShowsFromTheCachedPolicyAndRefreshesItBehind() throws Exception {
        initApp();
        SplashAdLoader loader = shownOnceThenRestarted(source("csjplatform", "csj-splash"));
        long pos = loader.adPosId;
        // The backend's answer file for the position, in the layout BackendStub serves:
        // adPos/ID.json under data.
        Path file = data.resolve("adPos").resolve(pos + ".json");
        // Rewrites the backend answer so that the position is disabled. replaceFirst needs the
        // exact text "enabled":true with no spaces; otherwise nothing changes and the wait below
        // is never met.
        putData("adPos", pos, new String(Files.readAllBytes(file)).replaceFirst("\"enabled\":true", "\"enabled\":false"));

        // Must still show, because fast mode uses the persisted policy, which says enabled.
        loader.loadAndShow();
        waitUntil(() -> events.contains("show"));
        // The background refresh has replaced the cached policy with the disabled one from the
        // backend.
        waitUntil(() -> AdSourceCache.getInstance().getItem(pos) != null
                && !AdSourceCache.getInstance().getItem(pos).isEnabled());
        advance(3000);

        // This call sees the refreshed, disabled policy, so it must end with error 467.
        loader.loadAndShow();
        waitUntil(() -> events.contains("error:467"));
        // The first show's dismiss lies between the two, made during the advance.
        assertEquals(Arrays.asList("show", "dismiss", "error:467"), events);
    }

    @Test
    public void fastModeMovesOnToTheNextSavedGroupWhenTheRefreshFails() throws Exception {
        initApp();
        // The first group has an empty code id and cannot fill, so the first show came from the
        // second group.
        SplashAdLoader loader = shownOnceThenRestarted(source("csjplatform", ""), source("csjplatform", "csj-splash"));
        // With the file gone the backend answers code 404 for this id, so the policy refresh
        // fails.
        Files.delete(data.resolve("adPos").resolve(loader.adPosId + ".json"));

        loader.loadAndShow();
        waitUntil(() -> !events.isEmpty());
        // Only the first tag is checked: the ad must still show from the saved groups.
        assertEquals("show", events.get(0));
    }
}
