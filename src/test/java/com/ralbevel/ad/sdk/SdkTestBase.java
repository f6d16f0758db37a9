/*
 * Base for Robolectric tests of the SDK. Before each test it creates a temporary data directory
 * with adApp and adPos folders, starts BackendStub on a free port over it, and sets ApiClient's
 * base URL property to that port. Tests write app and position JSON with putApp, putPosition and
 * source. They start the SDK through init or initApp and drive the main looper with waitUntil,
 * runUntil and advance, while callbacks append to events. Every record takes its id from one
 * JVM-wide counter, so no test reads config cached by another.
 */
package com.ralbevel.ad.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import backend.BackendStub;

import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.application.AdDesignSDKConfig;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;
import com.ralbevel.ad.sdk.network.ApiClient;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in on a free loopback port with data this test writes, and points the
 * SDK at it. The SDK keeps static state for the whole JVM, so every test takes fresh ids.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Static, so ids keep rising across all test classes in one JVM; the first one handed out is
     * 1001.
     */
    private static final AtomicLong IDS = new AtomicLong(1000);

    protected Path data;
    protected HttpServer backend;
    /** Events that the callbacks of a test record, in order. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        // A new directory per test, so files written by earlier tests never answer this one.
        data = Files.createTempDirectory("backend");
        Files.createDirectories(data.resolve("adApp"));
        Files.createDirectories(data.resolve("adPos"));
        // Port 0 lets the system pick a free port; the actual port is read back from the address
        // below.
        backend = BackendStub.start(0, data);
        // Set after the server is up so the URL carries the real port; ApiClient rebuilds on its
        // next getApi call.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.getAddress().getPort() + "/");
    }

    @After
    public void stopBackend() {
        // Stops immediately without waiting for open exchanges; the temporary directory is left in
        // place.
        backend.stop(0);
    }

    protected static long newId() {
        return IDS.incrementAndGet();
    }

    protected void putData(String kind, long id, String json) throws IOException {
        // Written as kind/id.json under the data directory, for example adPos/1005.json; an
        // existing file is replaced.
        Files.write(data.resolve(kind).resolve(id + ".json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /** An enabled app that names every platform with an app id. */
    protected long putApp(boolean enabled) throws IOException {
        long id = newId();
        StringBuilder list = new StringBuilder();
        // Five platforms, each with appId "name-app" and appKey "key"; SmallJobsTest relies on
        // this count of five.
        for (AdPlatformEnum p : new AdPlatformEnum[]{AdPlatformEnum.PLATFORM_CSJ, AdPlatformEnum.PLATFORM_YLH,
                AdPlatformEnum.PLATFORM_KS, AdPlatformEnum.PLATFORM_SIGMOB, AdPlatformEnum.PLATFORM_MINTEGRAL}) {
            // A comma only before later entries keeps the JSON array valid.
            if (list.length() > 0) list.append(',');
            list.append("{\"appId\":\"").append(p.getName()).append("-app\",\"appKey\":\"key\",\"adPlatform\":{\"value\":\"")
                    .append(p.getName()).append("\"}}");
        }
        // enabled is written as the bare JSON literal true or false.
        putData("adApp", id, "{\"id\":" + id + ",\"enabled\":" + enabled + ",\"list\":[" + list + "]}");
        return id;
    }

    /** One source of a position: platform name, platform position id (may be empty), bidding value. */
    protected static String source(String platform, String posId, String bidding) {
        // Each source takes its own fresh id and is always enabled with reqOrder 1; only platform,
        // posId and bidding vary.
        return "{\"id\":" + newId() + ",\"posId\":\"" + posId + "\",\"enabled\":true,\"reqOrder\":1,\"adPlatform\":{\"value\":\""
                + platform + "\"},\"biddingType\":{\"value\":\"" + bidding + "\"}}";
    }

    protected static String source(String platform, String posId) {
        return source(platform, posId, "NORMAL");
    }

    /** A position of the given ad type with one source group per argument. */
    protected long putPosition(boolean enabled, String adType, String... groups) throws IOException {
        long id = newId();
        StringBuilder srcs = new StringBuilder();
        for (String g : groups) {
            if (srcs.length() > 0) srcs.append(',');
            // Each group becomes one JSON array, and this position's id is inserted before every
            // posId key. With id 1010, "posId" becomes "adPosId":1010,"posId", so a group of
            // several comma-joined sources gets it on each.
            srcs.append('[').append(g.replace("\"posId\"", "\"adPosId\":" + id + ",\"posId\"")).append(']');
        }
        // dic carries the ad type, while adPolicy is the same for every position this helper
        // writes.
        putData("adPos", id, "{\"id\":" + id + ",\"enabled\":" + enabled + ",\"dic\":{\"value\":\"" + adType
                + "\"},\"adPolicy\":{\"parallelRequestTime\":1,\"requestTime\":3},\"adSrcs\":[" + srcs + "]}");
        return id;
    }

    protected AdDesignSDKConfig.Builder config(long appId) {
        return new AdDesignSDKConfig.Builder().setAppId(appId);
    }

    /** Starts the SDK through AdDesignSDK.init and waits for its callback. */
    protected void init(AdDesignSDKConfig config) {
        // Uses the Robolectric application; the callbacks only append to events, so the outcome is
        // found by polling.
        AdDesignSDK.init(RuntimeEnvironment.getApplication(), config, new InitCallback() {
            @Override
            public void success() {
                events.add("init");
            }

            @Override
            public void fail(AdPlatformEnum platform, int code, String message) {
                events.add("initFail:" + code + ":" + message);
            }
        });
        // Both "init" and "initFail:..." start with init, so this returns on either result and the
        // caller checks which one arrived.
        waitUntil(() -> events.stream().anyMatch(e -> e.startsWith("init")));
    }

    protected long initApp() throws IOException {
        long appId = putApp(true);
        init(config(appId).build());
        // Cleared so the test sees only events that come after init.
        events.clear();
        return appId;
    }

    protected static Activity activityWithContainer() {
        // setup runs the lifecycle through resume, so the activity is showing when ads are placed
        // into it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /**
     * Runs the main looper until cond holds, its clock moving on 10 ms a turn, so the backend's
     * answers arriving from the io thread, the stand-ins' delays and the group timers all come due.
     */
    protected static void waitUntil(BooleanSupplier cond) {
        // A real-time limit of ten seconds, independent of the looper's own clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper always moves on before the first check, so at least 10 ms of looper time
            // passes even if cond already holds.
            advance(10);
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The real sleep gives the network thread time to post answers, which the next
                // advance then runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs until the event arrives, then past the overall wait, and hands back what was recorded. */
    protected List<String> runUntil(String last) {
        waitUntil(() -> events.contains(last));
        // Further looper time lets late timers and callbacks run, so an event arriving after last
        // still shows up and can fail the test's comparison.
        advance(3000);
        // Copied before clearing, so the returned list is not changed by later events.
        List<String> got = new ArrayList<>(events);
        events.clear();
        return got;
    }

    /** Moves the main looper's clock on, running what falls due (stand-in delays, group timers). */
    protected static void advance(long millis) {
        // Runs every main-looper task that falls due within the span, in order, on the calling
        // thread.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
