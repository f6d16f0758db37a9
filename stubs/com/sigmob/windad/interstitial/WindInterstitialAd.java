// Stand-in for the platform SDK's WindInterstitialAd, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.Map;

/** Fills for a non-empty placement id; a show plays to its end, all on the load-time listener. */
public class WindInterstitialAd {
    static final long VIDEO_MILLIS = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
        MAIN.post(() -> {
            if (TextUtils.isEmpty(id)) {
                if (listener != null) {
                    listener.onInterstitialAdLoadError(new WindAdError(200000, "no ad fill for empty placement id"), id);
                }
            } else {
                ready = true;
                if (listener != null) {
                    listener.onInterstitialAdLoadSuccess(id);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, Object> options) {
        String id = request.placementId;
        WindInterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            MAIN.post(() -> l.onInterstitialAdPlayError(new WindAdError(200001, "ad not ready"), id));
            return;
        }
        ready = false;
        MAIN.post(() -> l.onInterstitialAdPlayStart(id));
        // Play end and close come a fixed VIDEO_MILLIS after start, and onInterstitialAdClicked is
        // never sent, unlike the SDK.
        MAIN.postDelayed(() -> {
            l.onInterstitialAdPlayEnd(id);
            l.onInterstitialAdClosed(id);
        }, VIDEO_MILLIS);
    }
}
