// Stand-in for the ad platform SDK's bid listener, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String msg);

    void onSuccessed(BidResponsed response);
}
