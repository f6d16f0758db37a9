// Stand-in for the platform SDK's init callback, which cannot be had here: only what the SDK calls.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
