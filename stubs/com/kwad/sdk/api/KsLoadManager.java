// Stand-in for the platform SDK's ad loader, which cannot be had here: only what the SDK calls.
// A scene with posId 0 gets onError (no fill); any other fills one ad. Answers come later on the main looper.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public final class KsLoadManager {
    static final int ERROR_NO_FILL = 2001;
    static final String MSG_NO_FILL = "no ad: scene posId is 0";

    KsLoadManager() {
    }

    private static boolean fills(KsScene scene) {
        return scene != null && scene.posId != 0;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        final boolean fill = fills(scene);
        Main.post(() -> {
            if (fill) {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
            } else {
                listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        final boolean fill = fills(scene);
        Main.post(() -> {
            if (fill) {
                // This stub always reports one ad and returns a single-item list, whatever adNum
                // asked for, while the real SDK returns what the server fills.
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            } else {
                listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        final boolean fill = fills(scene);
        Main.post(() -> {
            if (fill) {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            } else {
                listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        final boolean fill = fills(scene);
        Main.post(() -> {
            if (fill) {
                listener.onRequestResult(1);
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            } else {
                listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        final boolean fill = fills(scene);
        Main.post(() -> {
            if (fill) {
                listener.onRequestResult(1);
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            } else {
                listener.onError(ERROR_NO_FILL, MSG_NO_FILL);
            }
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
