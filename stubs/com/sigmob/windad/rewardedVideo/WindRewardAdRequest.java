// Stand-in for the platform SDK's WindRewardAdRequest, which cannot be had here: only what the SDK calls.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    /**
     * Both setters are empty here, while the SDK's request keeps the user id and options.
     */
    public void setUserId(String userId) {
    }

    public void setOptions(Map<String, ?> options) {
    }
}
