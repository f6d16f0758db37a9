// Stand-in for the platform SDK's rewarded video ad, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

/**
 * loadAD answers on the main looper with onADLoad then onVideoCached (onError for an empty
 * position id). showAD gives onADShow and onADExpose, and VIDEO_MS later onVideoComplete,
 * onReward and onADClose.
 */
public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        super(posId);
        this.listener = listener;
        // Unused here; in the SDK it turns video sound on.
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        main.post(() -> {
            AdError error = noFill();
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            main.post(listener::onVideoCached);
            listener.onADLoad();
        });
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        // Always ends and rewards after VIDEO_MS; the SDK rewards only if the user watches enough.
        main.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        }, VIDEO_MS);
    }
}
