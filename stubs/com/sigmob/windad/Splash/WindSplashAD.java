// Stand-in for the platform SDK class of the same name, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sigmob.windad.Main;
import com.sigmob.windad.WindAdError;

/**
 * Loads for a non-empty placement id. Its view, once attached, presents and closes after
 * SHOW_MILLIS; a click on it is reported.
 */
public class WindSplashAD {
    public static final long SHOW_MILLIS = 3000;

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
        Main.post(() -> {
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onSplashAdFailToLoad(WindAdError.ERROR_NO_FILL, request.placementId);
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
        view.setOnClickListener(v -> Main.post(listener::onSplashAdClicked));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                Main.post(listener::onSplashAdSuccessPresent);
                Main.postDelayed(() -> {
                    container.removeView(view);
                    listener.onSplashClosed();
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
