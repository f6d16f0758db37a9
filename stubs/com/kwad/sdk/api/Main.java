// Stand-in helper for the platform SDK stand-ins, which cannot be had here: posts to the main looper.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class Main {
    private Main() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
