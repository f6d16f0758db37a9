// Stand-in for the platform SDK's ad request scene, which cannot be had here: only what the SDK calls.
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {
    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static final class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        /**
         * This stub drops every option except posId, while the real builder carries them into the
         * request.
         */
        public Builder setBackUrl(String backUrl) {
            return this;
        }

        public Builder width(int widthPx) {
            return this;
        }

        public Builder height(int heightPx) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
