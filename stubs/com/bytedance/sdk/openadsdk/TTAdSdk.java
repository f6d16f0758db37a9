// Stand-in for the platform SDK's entry class, which cannot be had here: only what the SDK calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() { }

    /**
     * Only the app id is checked and the context is ignored here; the real init uses the context.
     */
    public static void init(Context context, TTAdConfig cfg, InitCallback callback) {
        config = cfg;
        final boolean ok = cfg != null && !TextUtils.isEmpty(cfg.getAppId());
        MainThread.post(() -> {
            initSuccess = ok;
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "init failed: empty app id");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig cfg) {
        config = cfg;
    }
}
