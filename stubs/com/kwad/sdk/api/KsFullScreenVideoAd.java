// Stand-in for the platform SDK's full-screen video ad, which cannot be had here: only what the SDK calls.
// Show starts playing later on the main looper; PLAY_MS after that it ends and the page closes.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsFullScreenVideoAd {
    static final long PLAY_MS = 1000;
    static final int ERROR_SHOW = 3001;

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub displays nothing and only fires callbacks on a timer, while the real ad opens a
     * full-screen player page.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Main.post(() -> l.onVideoPlayError(ERROR_SHOW, 0));
            return;
        }
        Main.post(l::onVideoPlayStart);
        Main.postDelayed(() -> {
            l.onVideoPlayEnd();
            l.onPageDismiss();
        }, PLAY_MS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }
}
