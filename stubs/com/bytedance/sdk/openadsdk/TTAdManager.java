// Stand-in for the platform SDK's ad manager, which cannot be had here: only what the SDK calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() { }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
