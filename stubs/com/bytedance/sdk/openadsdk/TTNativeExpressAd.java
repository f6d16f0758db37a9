// Stand-in for the platform SDK's express (banner/feed) ad, which cannot be had here: only what the SDK calls.
// render() posts onRenderSuccess; attaching the view posts onAdShow; clicking it gives onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    static final int INTERACTION_TYPE = 1;

    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String message, int code);
    }

    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || destroyed) {
                    return;
                }
                shown = true;
                MainThread.post(() -> {
                    if (listener != null && !destroyed) {
                        listener.onAdShow(view, INTERACTION_TYPE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) { }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // No dislike dialog in the stand-in, so the callback is never called.
    }

    /**
     * The interval is ignored in this stub; the real ad uses it to rotate its carousel.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    /**
     * Rendering always succeeds here; the real ad can call onRenderFail instead.
     */
    public void render() {
        MainThread.post(() -> {
            if (listener != null && !destroyed) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
