// Stand-in for the ad platform SDK's splash handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MBSplashHandler {
    private static final int REQ_TYPE = 1;
    private static final int DISMISS_TIME_OVER = 2;

    private final String unitId;
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;
    private String token;

    public MBSplashHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /** Seconds; the stand-in answers well within any timeout. */
    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        load(null);
    }

    public void preLoadByToken(String token) {
        load(token == null ? "" : token);
    }

    private void load(String bidToken) {
        // Fill depends only on a non-empty unit id and, for token loads, a non-empty token; the
        // SDK gets its fill from its ad server.
        final boolean fill = !Ui.empty(unitId) && (bidToken == null || !bidToken.isEmpty());
        Ui.post(() -> {
            ready = fill;
            token = fill ? bidToken : null;
            MBSplashLoadListener l = loadListener;
            if (l == null) return;
            if (fill) {
                l.onLoadSuccessed(ids, REQ_TYPE);
            } else {
                l.onLoadFailed(ids, Ui.noFill(unitId), REQ_TYPE);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isReady(String token) {
        return ready && token != null && token.equals(this.token);
    }

    public void show(ViewGroup container) {
        showIn(container, isReady());
    }

    public void show(ViewGroup container, String token) {
        showIn(container, isReady(token));
    }

    /** Shown when attached to a window; clicks report; dismissed (and removed) when its time is over. */
    private void showIn(ViewGroup container, boolean ok) {
        if (!ok || container == null) {
            Ui.post(() -> {
                if (showListener != null) showListener.onShowFailed(ids, "ad not ready");
            });
            return;
        }
        ready = false;
        final View view = new FrameLayout(container.getContext());
        view.setOnClickListener(v -> Ui.post(() -> {
            if (showListener != null) showListener.onAdClicked(ids);
        }));
        Ui.onceAttached(view, () -> {
            if (showListener != null) showListener.onShowSuccessed(ids);
            // Dismissal comes only after the fixed SPLASH_MS. This stub never sends onAdTick
            // countdown ticks, which the SDK does.
            Ui.later(() -> {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (showListener != null) showListener.onDismiss(ids, DISMISS_TIME_OVER);
            }, Ui.SPLASH_MS);
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
