// Stand-in for the platform SDK's ad loader, which cannot be had here: only what the SDK calls.
// A non-empty code id fills with one stand-in ad; an empty one gets onError. Callbacks are posted.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_FILL_CODE = 20001;
    static final String NO_FILL_MSG = "no ad fill: empty code id";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();

        void onError(int code, String message);
    }

    public interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

        void onError(int code, String message);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /**
     * Here fill depends only on the code id and fails with one fixed error; the real SDK asks its
     * servers and can fail for other reasons.
     */
    private static boolean noFill(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.codeId);
    }

    /**
     * timeoutMs is ignored and onTimeout is never called in this stub; the real SDK calls
     * onTimeout when no ad loads in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        MainThread.post(() -> {
            if (noFill(slot)) {
                listener.onError(NO_FILL_CODE, NO_FILL_MSG);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        MainThread.post(() -> {
            if (noFill(slot)) {
                listener.onError(NO_FILL_CODE, NO_FILL_MSG);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(
                        new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight)));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MainThread.post(() -> {
            if (noFill(slot)) {
                listener.onError(NO_FILL_CODE, NO_FILL_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MainThread.post(() -> {
            if (noFill(slot)) {
                listener.onError(NO_FILL_CODE, NO_FILL_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }
}
