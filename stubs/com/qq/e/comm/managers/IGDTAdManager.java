// Stand-in for the platform SDK's ad manager type, which cannot be had here: only what the SDK calls.
package com.qq.e.comm.managers;

public interface IGDTAdManager {
}
