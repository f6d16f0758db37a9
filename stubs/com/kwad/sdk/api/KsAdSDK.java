// Stand-in for the platform SDK's entry point, which cannot be had here: only what the SDK calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    static final int ERROR_INIT = 1001;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static String appId;

    private KsAdSDK() {
    }

    /** Succeeds for a non-empty app id; the config's callback hears the outcome later on the main looper. */
    public static boolean init(Context context, SdkConfig config) {
        final KsInitCallback cb = config == null ? null : config.initCallback;
        final boolean ok = context != null && config != null && !TextUtils.isEmpty(config.appId);
        if (ok) {
            appId = config.appId;
        }
        if (cb != null) {
            Main.post(() -> {
                if (ok) {
                    cb.onSuccess();
                } else {
                    cb.onFail(ERROR_INIT, "init failed: empty app id or no context");
                }
            });
        }
        return ok;
    }

    public static String getAppId() {
        return appId;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /**
     * Both recommendation switches ignore their argument in this stub, while the real SDK records
     * the choice.
     */
    public static void setPersonalRecommend(boolean enable) {
    }

    public static void setProgrammaticRecommend(boolean enable) {
    }
}
