// Stand-in for the ad platform SDK's rewarded video handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private final RewardCore core;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        core = new RewardCore(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        core.listener = listener;
    }

    public void load() {
        core.load(null);
    }

    public boolean isReady() {
        return core.isReady();
    }

    /**
     * Ignores userId and extra; the SDK uses them server-side.
     */
    public void show(String userId, String extra) {
        core.show();
    }
}
