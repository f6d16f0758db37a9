// Stand-in for the ad platform SDK's init listener, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String msg);
}
