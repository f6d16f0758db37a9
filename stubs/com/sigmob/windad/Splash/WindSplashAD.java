// Stand-in for the platform SDK's WindSplashAD, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAdError;

/**
 * Fills for a non-empty placement id. Its view presents once attached to a window, reports clicks,
 * and closes SHOW_MILLIS later (leaving the view in place when auto-hide is disabled).
 */
public class WindSplashAD {
    static final long SHOW_MILLIS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        String id = request.placementId;
        MAIN.post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onSplashAdFailToLoad(new WindAdError(200000, "no ad fill for empty placement id"), id);
            } else {
                ready = true;
                listener.onSplashAdSuccessLoad();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        ready = false;
        FrameLayout view = new FrameLayout(activity);
        view.setOnClickListener(v -> MAIN.post(listener::onSplashAdClicked));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(listener::onSplashAdSuccessPresent);
                // Closing comes at a fixed SHOW_MILLIS after attachment, whatever the ad.
                MAIN.postDelayed(() -> {
                    if (!request.disableAutoHideAd) {
                        container.removeView(view);
                    }
                    listener.onSplashClosed();
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
