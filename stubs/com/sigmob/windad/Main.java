// Stand-in for the platform SDK class of the same name, which cannot be had here: only what the SDK calls.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-ins' callbacks to the main looper, as the platform does. */
public final class Main {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Main() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }

    /** Video length of a shown interstitial or rewarded ad. */
    public static final long VIDEO_MILLIS = 1000;
}
