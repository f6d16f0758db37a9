// Stand-in for the platform SDK's interstitial ad, which cannot be had here: only what the SDK calls.
// Show opens a dialog (field d, which the SDK reads by reflection) and plays to its end PLAY_MS later.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

/**
 * Ignores the KsVideoPlayConfig argument, which the public SDK applies to playback, and offers no
 * skip control, so onSkippedAd is never called, unlike the public SDK, which reports a skipped ad
 * through it.
 */
public final class KsInterstitialAd {
    static final long PLAY_MS = 1000;
    static final int ERROR_SHOW = 3001;

    private AdInteractionListener listener;
    private AlertDialog d;
    private boolean closed;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final AdInteractionListener l = listener;
        if (activity == null || activity.isFinishing()) {
            Main.post(() -> {
                if (l != null) {
                    l.onVideoPlayError(ERROR_SHOW, 0);
                }
            });
            return;
        }
        TextView content = new TextView(activity);
        content.setText("ad");
        content.setOnClickListener(v -> Main.post(() -> {
            if (l != null && !closed) {
                l.onAdClicked();
            }
        }));
        d = new AlertDialog.Builder(activity).setView(content).setCancelable(false).create();
        d.setOnDismissListener(dialog -> close(l));
        d.show();
        Main.post(() -> {
            if (l != null && !closed) {
                l.onAdShow();
                l.onVideoPlayStart();
            }
        });
        Main.postDelayed(() -> {
            if (closed) {
                return;
            }
            if (l != null) {
                l.onVideoPlayEnd();
            }
            d.dismiss();
        }, PLAY_MS);
    }

    private void close(final AdInteractionListener l) {
        if (closed) {
            return;
        }
        closed = true;
        Main.post(() -> {
            if (l != null) {
                l.onAdClosed();
                l.onPageDismiss();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
