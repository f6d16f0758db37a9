// Stand-in for the platform SDK's init config, which cannot be had here: only what the SDK calls.
package com.kwad.sdk.api;

public final class SdkConfig {
    final String appId;
    final KsInitCallback initCallback;

    private SdkConfig(Builder b) {
        this.appId = b.appId;
        this.initCallback = b.initCallback;
    }

    public static final class Builder {
        private String appId;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * This stub drops these three options, while the real builder applies them at init.
         */
        public Builder nightThemeStyleAssetsFileName(String fileName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            this.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
