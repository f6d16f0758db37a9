// Stand-in for the ad platform SDK's native handler, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class MBNativeHandler {
    private final NativeCore core;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        core = new NativeCore(properties);
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        return NativeCore.properties(placementId, unitId);
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        core.listener = listener;
    }

    public void load() {
        core.load(null);
    }

    public void registerView(View view, Campaign campaign) {
        core.registerView(view, campaign);
    }
}
