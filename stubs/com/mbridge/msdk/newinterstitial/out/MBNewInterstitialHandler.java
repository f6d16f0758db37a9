// Stand-in for the ad platform SDK's interstitial handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBNewInterstitialHandler {
    private final InterstitialCore core;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        core = new InterstitialCore(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        core.listener = listener;
    }

    public void load() {
        core.load(null);
    }

    public boolean isReady() {
        return core.isReady();
    }

    public void show() {
        core.show();
    }

    /** The stand-in plays no sound either way. */
    public void playVideoMute(int mute) {
    }
}
