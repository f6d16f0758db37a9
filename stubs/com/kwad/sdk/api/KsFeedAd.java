// Stand-in for the platform SDK's feed ad, which cannot be had here: only what the SDK calls.
// Its view reports the show once when first attached to a window, and a click each time it is clicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class KsFeedAd {
    private AdInteractionListener listener;
    private View view;
    private boolean shown;

    KsFeedAd() {
    }

    /**
     * The config is ignored in this stub, while the real ad applies it to its video.
     */
    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            // The view is an empty frame in this stub, while the real ad's view shows the
            // creative.
            view = new FrameLayout(context);
            view.setOnClickListener(v -> {
                Main.post(() -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                });
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) {
                        return;
                    }
                    shown = true;
                    Main.post(() -> {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
