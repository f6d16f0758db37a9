/*
 * Builds ExampleActivity through its full lifecycle. It then alternates 10 ms of main looper time
 * with 5 ms of real sleep until the splash dismiss event appears or 30 seconds pass. Finally it
 * checks the exact event list, so any extra, missing or reordered callback fails the run.
 */
package com.ralbevel.ad.example;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs ExampleActivity under Robolectric (bash example/run.sh starts the backend stand-in and passes
 * its URL as -Dad.sdk.baseUrl). Not a test: the name keeps it out of the default mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws InterruptedException {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // The backend's answers arrive from an io thread, so real time passes too.
        long end = System.currentTimeMillis() + 30_000;
        while (!activity.events.contains("splash: onAdDismiss") && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Also reached after the timeout, where the shorter list fails the assertion instead of
        // leaving the run hanging.
        assertEquals(Arrays.asList("init success", "reward: onAdShow", "reward: onAdComplete", "reward: onReward",
                "reward: onAdDismiss", "splash: onAdShow", "splash: onAdDismiss"), activity.events);
    }
}
