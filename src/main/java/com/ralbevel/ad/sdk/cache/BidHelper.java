/*
 * Runs header bidding for one ad source. Each bid method builds a BidManager for the config's
 * source position id, attaches a listener, and starts the bid. On failure, the listener builds an
 * AdError, logs it, passes it to the loader's ad listener, and reports a return-fail event for the
 * loader's position. On success, it sends the win notice, stores the token and the logged
 * price-with-currency value in the config's extra map, and hands the token to the platform handler
 * that loads the ad. notifyBiddingWin covers a separate IBidding path: it logs the winning eCPM
 * when it can read one and sends a win notification.
 */
package com.ralbevel.ad.sdk.cache;

import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.core.loader.AdLoader;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdSize;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.enums.BiddingType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.util.DensityUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.util.RandomUtils;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class BidHelper {

    /**
     * Reward video bids pass only the source position id, with no extra request parameters.
     */
    public static void bidRewardVideo(AdLoader adLoader, AdPosConfig config, MBBidRewardVideoHandler rewardVideoHandler) {
        AdPlatformEnum platformEnum = config.getPlatform();
        AdType adType = config.getAdType();
        String adSourcePosId = config.getPosId();
        // 创建竞价管理器
        BidManager bidManager = new BidManager(null, adSourcePosId);

        // The listener is attached before bid() is called, so the bid result has a receiver.
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                // 竞价失败
                AdError adError = AdError.build(platformEnum, adType, ErrorEnum.ERR_BID_FAILD.getId(), msg);
                Log.e(GsonUtils.gsonString(adError));
                // The error reaches the loader's own ad listener first. The report after it is
                // tagged with the loader's position id, not the source's id.
                adLoader.getAdListener().onAdLoadError(adError);
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adLoader.adPosId));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // 竞价成功，发送竞价胜利通知
                bidResponsed.sendWinNotice(adLoader.activity);
                // The logged price is formed by the same expression that is stored under "price"
                // below.
                Log.dp(String.format("竞价回包[%s][%s]：[%s]", adType.getId(), platformEnum.getId(), bidResponsed.getPrice() + bidResponsed.getCur()));

                String bidToken = bidResponsed.getBidToken();

                Map<String, Object> extra = new HashMap<>();
                extra.put("token", bidToken);
                extra.put("price", bidResponsed.getPrice() + bidResponsed.getCur());
                // setExtra receives a new map on each successful bid, so it holds only this bid's
                // token and price.
                config.setExtra(extra);

                // The ad is loaded with the bid token only after the win notice has been sent.
                rewardVideoHandler.loadFromBid(bidToken);

            }
        });

        // 发起竞价请求
        bidManager.bid();
    }


    /**
     * Banner bids also carry the slot size, converted from dp to pixels using the loader's
     * activity.
     */
    public static void bidBanner(AdLoader adLoader, AdPosConfig config, MBBannerView bannerView, AdSize adSize) {
        AdPlatformEnum platformEnum = config.getPlatform();
        AdType adType = config.getAdType();
        String adSourcePosId = config.getPosId();
        // 创建竞价管理器
        BidManager bidManager = new BidManager(new BannerBidRequestParams(null, adSourcePosId,
                DensityUtils.dp2px(adLoader.activity, adSize.getWidth()),
                DensityUtils.dp2px(adLoader.activity, adSize.getHeight())));

        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                // 竞价失败
                AdError adError = AdError.build(platformEnum, adType, ErrorEnum.ERR_BID_FAILD.getId(), msg);
                Log.e(GsonUtils.gsonString(adError));
                // Same failure path as the reward video bid: the loader's listener gets the error,
                // then the fail event is reported.
                adLoader.getAdListener().onAdLoadError(adError);
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adLoader.adPosId));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // 竞价成功，发送竞价胜利通知
                bidResponsed.sendWinNotice(adLoader.activity);
                Log.dp(String.format("竞价回包[%s][%s]：[%s]", adType.getId(), platformEnum.getId(), bidResponsed.getPrice() + bidResponsed.getCur()));

                String bidToken = bidResponsed.getBidToken();

                Map<String, Object> extra = new HashMap<>();
                extra.put("token", bidToken);
                extra.put("price", bidResponsed.getPrice() + bidResponsed.getCur());
                config.setExtra(extra);

                // The banner view loads itself directly from the winning token.
                bannerView.loadFromBid(bidToken);
            }
        });

        // 发起竞价请求
        bidManager.bid();
    }

    /**
     * Native bids pass only the source position id, like reward video.
     */
    public static void bidNative(AdLoader adLoader, AdPosConfig config, MBBidNativeHandler nativeHandler) {
        AdPlatformEnum platformEnum = config.getPlatform();
        AdType adType = config.getAdType();
        String adSourcePosId = config.getPosId();
        // 创建竞价管理器
        BidManager bidManager = new BidManager(null, adSourcePosId);

        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                // 竞价失败
                AdError adError = AdError.build(platformEnum, adType, ErrorEnum.ERR_BID_FAILD.getId(), msg);
                Log.e(GsonUtils.gsonString(adError));
                adLoader.getAdListener().onAdLoadError(adError);
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adLoader.adPosId));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // 竞价成功，发送竞价胜利通知
                bidResponsed.sendWinNotice(adLoader.activity);
                Log.dp(String.format("竞价回包[%s][%s]：[%s]", adType.getId(), platformEnum.getId(), bidResponsed.getPrice() + bidResponsed.getCur()));

                String bidToken = bidResponsed.getBidToken();

                Map<String, Object> extra = new HashMap<>();
                extra.put("token", bidToken);
                extra.put("price", bidResponsed.getPrice() + bidResponsed.getCur());
                config.setExtra(extra);

                // The native handler loads through bidLoad instead of loadFromBid.
                nativeHandler.bidLoad(bidToken);
            }
        });

        // 发起竞价请求
        bidManager.bid();
    }

    /**
     * Interstitial bids pass only the source position id and load through loadFromBid on success.
     */
    public static void bidNewInterstitial(AdLoader adLoader, AdPosConfig config, MBBidNewInterstitialHandler newInterstitialHandler) {
        AdPlatformEnum platformEnum = config.getPlatform();
        AdType adType = config.getAdType();
        String adSourcePosId = config.getPosId();
        // 创建竞价管理器
        BidManager bidManager = new BidManager(null, adSourcePosId);

        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                // 竞价失败
                AdError adError = AdError.build(platformEnum, adType, ErrorEnum.ERR_BID_FAILD.getId(), msg);
                Log.e(GsonUtils.gsonString(adError));
                adLoader.getAdListener().onAdLoadError(adError);
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adLoader.adPosId));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // 竞价成功，发送竞价胜利通知
                bidResponsed.sendWinNotice(adLoader.activity);
                Log.dp(String.format("竞价回包[%s][%s]：[%s]", adType.getId(), platformEnum.getId(), bidResponsed.getPrice() + bidResponsed.getCur()));

                String bidToken = bidResponsed.getBidToken();

                Map<String, Object> extra = new HashMap<>();
                extra.put("token", bidToken);
                extra.put("price", bidResponsed.getPrice() + bidResponsed.getCur());
                config.setExtra(extra);

                newInterstitialHandler.loadFromBid(bidToken);

            }
        });

        // 发起竞价请求
        bidManager.bid();
    }

    /**
     * Splash bids are the only ones here whose request depends on the loader's orientation.
     */
    public static void bidSplash(AdLoader adLoader, AdPosConfig config, MBSplashHandler splashHandler) {
        AdPlatformEnum platformEnum = config.getPlatform();
        AdType adType = config.getAdType();
        String adSourcePosId = config.getPosId();

        // 横屏传 1，其余传 2
        int orientation = 2;
        // Only LANDSCAPE maps to 1. Any other value, including null, keeps 2.
        if (adLoader.getOrientation() == OrientationEnum.LANDSCAPE) {
            orientation = 1;
        }

        // 创建竞价管理器
        BidManager bidManager = new BidManager(new SplashBidRequestParams(null, adSourcePosId, true, orientation, 0,0));

        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String msg) {
                // 竞价失败
                AdError adError = AdError.build(platformEnum, adType, ErrorEnum.ERR_BID_FAILD.getId(), msg);
                Log.e(GsonUtils.gsonString(adError));
                adLoader.getAdListener().onAdLoadError(adError);
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adLoader.adPosId));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                // 竞价成功，发送竞价胜利通知
                bidResponsed.sendWinNotice(adLoader.activity);
                Log.dp(String.format("竞价回包[%s][%s]：[%s]", adType.getId(), platformEnum.getId(), bidResponsed.getPrice() + bidResponsed.getCur()));

                String bidToken = bidResponsed.getBidToken();

                Map<String, Object> extra = new HashMap<>();
                extra.put("token", bidToken);
                extra.put("price", bidResponsed.getPrice() + bidResponsed.getCur());
                config.setExtra(extra);

                // The splash handler preloads from the token here; showing the ad is handled
                // elsewhere.
                splashHandler.preLoadByToken(bidToken);
            }
        });

        // 发起竞价请求
        bidManager.bid();
    }

    /**
     * Does nothing unless bidding is non-null and the config's bidding type is BIDDING.
     */
    public static void notifyBiddingWin(AdPosConfig config, IBidding bidding) {
        BiddingType biddingType = config.getBidding();
        AdPlatformEnum platformEnum = config.getPlatform();
        AdType adType = config.getAdType();
        if (null != bidding && biddingType == BiddingType.BIDDING) {
            // This label is kept when the bidding object is not a LiteAbstractAD, because only
            // that type exposes eCPM here.
            String winnerEcpm = "未知";

            if (bidding instanceof LiteAbstractAD) {
                winnerEcpm = "ECPM:" + ((LiteAbstractAD) bidding).getECPM() + "  ECPMLevel:" + ((LiteAbstractAD) bidding).getECPMLevel();
            }

            Log.dp(String.format("竞价回包[%s][%s]：[%s]", adType.getId(), platformEnum.getId(), winnerEcpm));
            // 以 20~70 之间的随机价格发送竞价胜利通知
            bidding.sendWinNotification(RandomUtils.randomNumber(20, 70));
        }
    }
}
