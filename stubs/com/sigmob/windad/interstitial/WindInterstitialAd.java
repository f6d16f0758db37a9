// Stand-in for the platform SDK class of the same name, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.Main;
import com.sigmob.windad.WindAdError;

import java.util.Map;

/** Loads for a non-empty placement id; a show plays to its end on the load-time listener. */
public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String id = request.placementId;
        Main.post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onInterstitialAdLoadError(WindAdError.ERROR_NO_FILL, id);
            } else {
                ready = true;
                listener.onInterstitialAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, Object> options) {
        String id = request.placementId;
        if (!ready) {
            Main.post(() -> listener.onInterstitialAdPlayError(WindAdError.ERROR_NOT_READY, id));
            return;
        }
        ready = false;
        Main.post(() -> listener.onInterstitialAdPlayStart(id));
        Main.postDelayed(() -> {
            listener.onInterstitialAdPlayEnd(id);
            listener.onInterstitialAdClosed(id);
        }, Main.VIDEO_MILLIS);
    }
}
