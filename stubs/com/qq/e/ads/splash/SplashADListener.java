// Stand-in for the platform SDK's splash listener, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTime);

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADDismissed();

    void onADClicked();

    void onNoAD(AdError error);
}
