// Stand-in for the platform SDK's constants, which cannot be had here: only what the SDK calls.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }

    private TTAdConstant() { }
}
