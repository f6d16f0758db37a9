// Stand-in helper for the platform SDK's stand-ins, which cannot be had here: posts callbacks to the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private MainThread() { }

    static void post(Runnable r) {
        postDelayed(r, 0);
    }

    static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
