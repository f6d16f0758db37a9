// Stand-in for the ad platform SDK's bidding interstitial handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler {
    private final InterstitialCore core;

    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        core = new InterstitialCore(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        core.listener = listener;
    }

    public void loadFromBid(String token) {
        core.load(token == null ? "" : token);
    }

    public boolean isBidReady() {
        return core.isReady();
    }

    public void showFromBid() {
        core.show();
    }

    /** The stand-in plays no sound either way. */
    public void playVideoMute(int mute) {
    }
}
