// Stand-in for the platform SDK's WindSplashAdRequest, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;

    /**
     * The userId and options arguments are dropped here, while the SDK request keeps them for the
     * load.
     */
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    /** When true the ad's view stays in its container after close; the app removes it. */
    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    /** Load timeout in seconds; the stand-in answers at once, so it has no effect. */
    public void setFetchDelay(int seconds) {
    }
}
