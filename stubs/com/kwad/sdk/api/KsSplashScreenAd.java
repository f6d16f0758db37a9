// Stand-in for the platform SDK's splash ad, which cannot be had here: only what the SDK calls.
// Its view starts showing when attached to a window, reports clicks, and ends SHOW_TIME_MS later.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class KsSplashScreenAd {
    static final long SHOW_TIME_MS = 3000;

    private boolean started;
    private boolean ended;

    KsSplashScreenAd() {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        // The view is an empty frame with no creative or skip button in this stub, while the real
        // view renders the splash and its skip control.
        View view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null && !ended) {
                Main.post(listener::onAdClicked);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (started) {
                    return;
                }
                started = true;
                Main.post(() -> {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                });
                Main.postDelayed(() -> {
                    if (!ended) {
                        ended = true;
                        if (listener != null) {
                            listener.onAdShowEnd();
                        }
                    }
                }, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onSkippedAd();

        void onAdClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
