// Stand-in for the ad platform SDK's bidding rewarded video handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler {
    private final RewardCore core;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        core = new RewardCore(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        core.listener = listener;
    }

    public void loadFromBid(String token) {
        core.load(token == null ? "" : token);
    }

    public boolean isBidReady() {
        return core.isReady();
    }

    /**
     * Ignores userId and extra; the SDK uses them server-side.
     */
    public void showFromBid(String userId, String extra) {
        core.show();
    }
}
