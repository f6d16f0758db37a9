// Stand-in for the platform SDK's ad size, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
