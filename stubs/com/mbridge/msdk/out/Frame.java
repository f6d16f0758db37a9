// Stand-in for the ad platform SDK's native frame, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

public class Frame {
}
