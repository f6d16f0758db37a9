/*
 * Abstract native-ad listener that also holds an untyped ad object, which callers set and read
 * back.
 */
package com.ralbevel.ad.sdk.listener;

import com.mbridge.msdk.out.NativeListener;

public abstract class NativeAdListenerBase implements NativeListener.NativeAdListener {
    private Object nativeAd;
    
    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }
    
    public Object getNativeAd() {
        return nativeAd;
    }
}
