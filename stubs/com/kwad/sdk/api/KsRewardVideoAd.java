// Stand-in for the platform SDK's rewarded video ad, which cannot be had here: only what the SDK calls.
// Show starts playing later on the main looper; PLAY_MS after that it ends, rewards, and the page closes.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsRewardVideoAd {
    static final long PLAY_MS = 1000;
    static final int ERROR_SHOW = 3001;

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub displays nothing and ends every show with a reward, while the real ad plays its
     * video in its own page.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final RewardAdInteractionListener l = listener;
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
            l.onRewardVerify();
            l.onPageDismiss();
        }, PLAY_MS);
    }

    public interface RewardAdInteractionListener {
        void onPageDismiss();

        void onAdClicked();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDurationMs);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
