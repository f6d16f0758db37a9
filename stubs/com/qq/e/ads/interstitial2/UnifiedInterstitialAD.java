// Stand-in for the platform SDK's interstitial / full-screen ad, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/**
 * A load answers on the main looper with onADReceive then onRenderSuccess (onNoAD for an empty
 * position id). A show gives onADOpened, onADExposure and onVideoStart, and VIDEO_MS later the
 * video completes and the ad closes.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        // Kept but never applied in this stub; the SDK uses it for autoplay and muting.
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    public void show() {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    private void load() {
        main.post(() -> {
            AdError error = noFill();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            main.post(listener::onRenderSuccess);
        });
    }

    private void play() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        // Closes by itself after a fixed VIDEO_MS; in the SDK the ad stays until the user closes
        // it.
        main.postDelayed(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        }, VIDEO_MS);
    }
}
