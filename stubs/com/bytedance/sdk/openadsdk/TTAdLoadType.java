// Stand-in for the platform SDK's load type, which cannot be had here: only what the SDK calls.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
