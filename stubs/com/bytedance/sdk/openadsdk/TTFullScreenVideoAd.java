// Stand-in for the platform SDK's full-screen video ad, which cannot be had here: only what the SDK calls.
// Show posts onAdShow; 1 s later the video ends: onVideoComplete, then onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    static final long PLAY_TIME_MS = 1000;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() { }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The video always ends after one fixed second here; the real ad plays for its video's own
     * length.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        MainThread.post(l::onAdShow);
        MainThread.postDelayed(() -> {
            l.onVideoComplete();
            l.onAdClose();
        }, PLAY_TIME_MS);
    }
}
