// Stand-in for the platform SDK's full-screen play config, which cannot be had here: only what the SDK calls.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static final class Builder {
        /**
         * Options are dropped here, unlike the real builder.
         */
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
