// Stand-in for the platform SDK's WindAds, which cannot be had here: only what the SDK calls.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return SHARED;
    }

    /**
     * Both setters are empty here, while the SDK records these flags for later ad requests.
     */
    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    /** Keeps the options when they carry an app id; a start without one fails by throwing. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (context == null || options == null || TextUtils.isEmpty(options.getAppId())) {
            throw new IllegalArgumentException("sigmob start: empty app id");
        }
        this.options = options;
        return true;
    }

    public WindAdOptions getOptions() {
        return options;
    }
}
