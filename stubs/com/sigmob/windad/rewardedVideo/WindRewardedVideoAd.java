// Stand-in for the platform SDK class of the same name, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.Main;
import com.sigmob.windad.WindAdError;

import java.util.Map;

/** Loads for a non-empty placement id; a show plays to its end and closes with a complete reward. */
public class WindRewardedVideoAd {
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
        Main.post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onVideoAdLoadError(WindAdError.ERROR_NO_FILL, id);
            } else {
                ready = true;
                listener.onVideoAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, Object> options) {
        String id = request.placementId;
        if (!ready) {
            Main.post(() -> listener.onVideoAdPlayError(WindAdError.ERROR_NOT_READY, id));
            return;
        }
        ready = false;
        Main.post(() -> listener.onVideoAdPlayStart(id));
        Main.postDelayed(() -> {
            listener.onVideoAdPlayEnd(id);
            listener.onVideoAdClosed(new WindRewardInfo(true), id);
        }, Main.VIDEO_MILLIS);
    }
}
