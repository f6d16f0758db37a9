// Stand-in for the platform SDK's splash ad, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

/**
 * fetchAdOnly answers on the main looper with onADLoaded (onNoAD for an empty position id).
 * showAd puts the ad's view in the container; once it is attached to a window it gives onADPresent
 * and onADExposure, and SHOW_MS later onADDismissed. A click on the view gives onADClicked.
 */
public class SplashAD extends LiteAbstractAD {
    private static final long SHOW_MS = 3000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;

    private final Context context;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;
    private boolean presented;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.context = context;
        this.listener = listener;
        // fetchDelay is stored but never read here, whereas the SDK uses it as the fetch timeout.
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        main.post(() -> {
            AdError error = noFill();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> main.post(listener::onADClicked));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (presented) {
                    return;
                }
                presented = true;
                main.post(() -> {
                    listener.onADPresent();
                    listener.onADExposure();
                });
                // No onADTick countdown is sent before onADDismissed, unlike the SDK, which ticks
                // while the splash shows.
                main.postDelayed(listener::onADDismissed, SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
