// Stand-in logic shared by the interstitial handler stand-ins (the real SDK cannot be had here).
package com.mbridge.msdk.newinterstitial.out;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

final class InterstitialCore {
    private static final long VIDEO_MS = 1000;

    private final String unitId;
    private final MBridgeIds ids;
    NewInterstitialListener listener;
    private boolean ready;

    InterstitialCore(String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** token null: a plain load; otherwise a load by bid token, which must not be empty. */
    void load(String token) {
        final boolean fill = unitId != null && !unitId.isEmpty() && (token == null || !token.isEmpty());
        main().post(() -> {
            ready = fill;
            NewInterstitialListener l = listener;
            if (l == null) return;
            if (fill) {
                l.onLoadCampaignSuccess(ids);
                l.onResourceLoadSuccess(ids);
            } else {
                l.onResourceLoadFail(ids, "code 204: no fill for unit id '" + (unitId == null ? "" : unitId) + "'");
            }
        });
    }

    boolean isReady() {
        return ready;
    }

    /** Shown, then the video plays to its end: complete, then close. */
    void show() {
        if (!ready) {
            main().post(() -> {
                if (listener != null) listener.onShowFail(ids, "ad not ready");
            });
            return;
        }
        ready = false;
        main().post(() -> {
            if (listener != null) listener.onAdShow(ids);
            main().postDelayed(() -> {
                NewInterstitialListener l = listener;
                if (l == null) return;
                l.onVideoComplete(ids);
                l.onAdClose(ids, new RewardInfo(true));
            }, VIDEO_MS);
        });
    }
}
