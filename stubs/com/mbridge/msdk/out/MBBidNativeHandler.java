// Stand-in for the ad platform SDK's bidding native handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class MBBidNativeHandler {
    private final NativeCore core;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        core = new NativeCore(properties);
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        return NativeCore.properties(placementId, unitId);
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        core.listener = listener;
    }

    public void bidLoad(String token) {
        core.load(token == null ? "" : token);
    }

    public void registerView(View view, Campaign campaign) {
        core.registerView(view, campaign);
    }
}
