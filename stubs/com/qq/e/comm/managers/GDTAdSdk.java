// Stand-in for the platform SDK's entry class, which cannot be had here: only what the SDK calls.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTAdSdk {
    private static IGDTAdManager manager;

    /** Succeeds for a non-empty app id; an empty one throws, as a bad argument would. */
    public static void init(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and app id are required");
        }
        manager = new IGDTAdManager() { };
    }

    /** Null until init has succeeded. */
    public static IGDTAdManager getGDTAdManger() {
        return manager;
    }
}
