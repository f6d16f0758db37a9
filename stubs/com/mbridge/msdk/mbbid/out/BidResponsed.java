// Stand-in for the ad platform SDK's bid response, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private final String bidToken;
    private final String price;
    private final String cur;

    BidResponsed(String bidToken, String price, String cur) {
        this.bidToken = bidToken;
        this.price = price;
        this.cur = cur;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getCur() {
        return cur;
    }

    /** Nothing to notify in the stand-in. */
    public void sendWinNotice(Context context) {
    }
}
