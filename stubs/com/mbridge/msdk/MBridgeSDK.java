// Stand-in for the ad platform SDK's entry object, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_KEY = "appKey";

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_APP_ID, appId);
        map.put(KEY_APP_KEY, appKey);
        return map;
    }

    /** Succeeds, later on the main looper, when the map holds a non-empty app id. */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        final String appId = config == null ? null : config.get(KEY_APP_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (appId == null || appId.isEmpty()) {
                listener.onInitFail("init failed: app id is empty");
            } else {
                listener.onInitSuccess();
            }
        });
    }
}
