// Stand-in for the platform SDK's splash ad, which cannot be had here: only what the SDK calls.
// Attaching its view posts onAdShow, clicking it gives onAdClicked, 3 s after showing onAdTimeOver.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    static final long SHOW_TIME_MS = 3000;
    static final int INTERACTION_TYPE = 1;

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdTimeOver();

        /**
         * This stub never calls onAdSkip, as it has no skip button; the real splash calls it when
         * the user skips.
         */
        void onAdSkip();

        void onAdClicked(View view, int type);
    }

    private final View view;
    private AdInteractionListener listener;
    private boolean shown;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                // The listener may be set right after the view is added, so it is read when the post runs.
                MainThread.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, INTERACTION_TYPE);
                    }
                });
                MainThread.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
