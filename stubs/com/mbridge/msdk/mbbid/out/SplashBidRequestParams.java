// Stand-in for the ad platform SDK's splash bid request, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    final String placementId;
    final String unitId;
    final boolean canSkip;
    final int orientation;
    final int logoHeight;
    final int logoWidth;

    public SplashBidRequestParams(String placementId, String unitId, boolean canSkip, int orientation,
                                  int logoHeight, int logoWidth) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.canSkip = canSkip;
        this.orientation = orientation;
        this.logoHeight = logoHeight;
        this.logoWidth = logoWidth;
    }
}
