// Stand-in for the platform SDK's feed video play config, which cannot be had here: only what the SDK calls.
package com.kwad.sdk.api;

public final class KsAdVideoPlayConfig {
    private KsAdVideoPlayConfig() {
    }

    public static final class Builder {
        /**
         * Options are dropped here, unlike the real builder.
         */
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
