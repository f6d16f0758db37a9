// Stand-in for the platform SDK's rewarded video ad, which cannot be had here: only what the SDK calls.
// Show posts onAdShow; 1 s later the video ends: onVideoComplete, onRewardVerify(true, ...), onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    static final long PLAY_TIME_MS = 1000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() { }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Here the reward is always verified after one fixed second; the real ad plays for its video's
     * length and can fail.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        MainThread.post(l::onAdShow);
        MainThread.postDelayed(() -> {
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onAdClose();
        }, PLAY_TIME_MS);
    }
}
