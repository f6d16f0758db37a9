// Stand-in for the platform SDK's WindRewardedVideoAd, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.Map;

/** Fills for a non-empty placement id; a show plays to its end and closes with a complete reward. */
public class WindRewardedVideoAd {
    static final long VIDEO_MILLIS = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        MAIN.post(() -> {
            if (TextUtils.isEmpty(id)) {
                if (listener != null) {
                    listener.onVideoAdLoadError(new WindAdError(200000, "no ad fill for empty placement id"), id);
                }
            } else {
                ready = true;
                if (listener != null) {
                    listener.onVideoAdLoadSuccess(id);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, Object> options) {
        String id = request.placementId;
        WindRewardedVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            MAIN.post(() -> l.onVideoAdPlayError(new WindAdError(200001, "ad not ready"), id));
            return;
        }
        ready = false;
        MAIN.post(() -> l.onVideoAdPlayStart(id));
        MAIN.postDelayed(() -> {
            l.onVideoAdPlayEnd(id);
            // The reward info is always complete here, while the SDK reports whether the viewer
            // earned the reward.
            l.onVideoAdClosed(new WindRewardInfo(true), id);
        }, VIDEO_MILLIS);
    }
}
