// Stand-in for the platform SDK's WindAdOptions, which cannot be had here: only what the SDK calls.
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;

    /**
     * appKey and the personalization flag are dropped here, while the SDK keeps both.
     */
    public WindAdOptions(String appId, String appKey, boolean usePersonalizedAdvertising) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
