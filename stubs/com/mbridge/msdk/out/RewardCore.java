// Stand-in logic shared by the rewarded video handler stand-ins (the real SDK cannot be had here).
package com.mbridge.msdk.out;

final class RewardCore {
    private final String unitId;
    private final MBridgeIds ids;
    RewardVideoListener listener;
    private boolean ready;

    RewardCore(String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /** token null: a plain load; otherwise a load by bid token, which must not be empty. */
    void load(String token) {
        final boolean fill = !Ui.empty(unitId) && (token == null || !token.isEmpty());
        Ui.post(() -> {
            ready = fill;
            RewardVideoListener l = listener;
            if (l == null) return;
            if (fill) {
                l.onLoadSuccess(ids);
                l.onVideoLoadSuccess(ids);
            } else {
                l.onVideoLoadFail(ids, Ui.noFill(unitId));
            }
        });
    }

    boolean isReady() {
        return ready;
    }

    /** Shown, then the video plays to its end: complete, then close with a complete-view reward. */
    void show() {
        if (!ready) {
            Ui.post(() -> {
                if (listener != null) listener.onShowFail(ids, "ad not ready");
            });
            return;
        }
        ready = false;
        Ui.post(() -> {
            if (listener != null) listener.onAdShow(ids);
            // Always completes with a complete-view reward after a fixed VIDEO_MS; in the SDK the
            // user can close early.
            Ui.later(() -> {
                RewardVideoListener l = listener;
                if (l == null) return;
                l.onVideoComplete(ids);
                l.onAdClose(ids, new RewardInfo(true));
            }, Ui.VIDEO_MS);
        });
    }
}
