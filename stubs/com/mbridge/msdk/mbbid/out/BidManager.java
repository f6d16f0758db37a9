// Stand-in for the ad platform SDK's bid manager, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

public class BidManager {
    /**
     * Every bid here wins at this fixed price and currency, while a real bid response carries what
     * the auction returned.
     */
    private static final String PRICE = "1.00";
    private static final String CURRENCY = "CNY";
    private static int sequence;

    private final String unitId;
    private final String kind;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.unitId = unitId;
        this.kind = "ad";
    }

    public BidManager(BannerBidRequestParams params) {
        this.unitId = params.unitId;
        this.kind = "banner-" + params.width + "x" + params.height;
    }

    public BidManager(SplashBidRequestParams params) {
        this.unitId = params.unitId;
        this.kind = "splash-" + params.orientation;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper: a token built from the request, or onFailed for an empty unit id. */
    public void bid() {
        final String token = unitId == null || unitId.isEmpty()
                ? null : "bid-" + kind + "-" + unitId + "-" + (++sequence);
        new Handler(Looper.getMainLooper()).post(() -> {
            BidListennning l = listener;
            if (l == null) return;
            if (token == null) {
                l.onFailed("code 204: no bid for unit id '" + (unitId == null ? "" : unitId) + "'");
            } else {
                l.onSuccessed(new BidResponsed(token, PRICE, CURRENCY));
            }
        });
    }
}
