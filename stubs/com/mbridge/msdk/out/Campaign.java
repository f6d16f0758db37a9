// Stand-in for the ad platform SDK's native ad (campaign), which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

public class Campaign {
    private final String unitId;

    Campaign(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "Campaign{" + unitId + "}";
    }
}
