// Stand-in for the ad platform SDK's native media view, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

/** A plain view holding the bound campaign; the handler's registerView does the reporting. */
public class MBMediaView extends FrameLayout {
    private Campaign campaign;

    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    /**
     * This stub ignores these display settings, while the real view applies them to its player.
     */
    public void setProgressVisibility(boolean visible) {
    }

    public void setSoundIndicatorVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setFullScreenViewBackgroundColor(int color) {
    }

    public void setFollowActivityOrientation(boolean follow) {
    }
}
