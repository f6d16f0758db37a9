// Stand-in for the platform SDK's interstitial listener, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onRenderSuccess();

    void onRenderFail();

    void onADExposure();

    void onADOpened();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onNoAD(AdError error);
}
