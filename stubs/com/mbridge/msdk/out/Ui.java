// Stand-in helper for the ad platform SDK stand-ins (the real SDK cannot be had here): main-looper posting.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

final class Ui {
    static final int NO_FILL = 204;
    static final long VIDEO_MS = 1000;
    static final long SPLASH_MS = 3000;

    private Ui() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void later(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String noFill(String unitId) {
        return "code " + NO_FILL + ": no fill for unit id '" + (unitId == null ? "" : unitId) + "'";
    }

    /** Posts r once, when v is (or becomes) attached to a window. */
    static void onceAttached(View v, Runnable r) {
        if (v.isAttachedToWindow()) {
            post(r);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
