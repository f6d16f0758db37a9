/*
 * Loads full-screen video ads from one of five ad platforms chosen by an AdPosConfig, and later
 * shows them, turning each platform's callbacks into calls on a FullScreenAdListener and into
 * reports sent through AdApi. When a load succeeds, loadAd stores the loaded object in
 * AdPoolManager together with its config; showAd gets that object back inside an AdInstance, casts
 * it to the platform's type and plays it. The CSJ and KS branches attach their interaction
 * listener at show time, while the listeners the Sigmob and Mintegral branches register during
 * loading also carry the show, click and close events. The YLH branch stores only a placeholder
 * when loading, so its real request, its load report and its display all happen inside showAd. The
 * autoPlayMuted flag is read only in showAd, so its setter must run before showAd to have any
 * effect.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.ralbevel.ad.sdk.annotation.Keep;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ad.sdk.config.CsjInitializer;
import com.ad.sdk.config.KsInitializer;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.listener.FullScreenAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.BiddingType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.BidHelper;
import com.ralbevel.ad.sdk.listener.NewInterstitialListenerBase;
import com.ralbevel.ad.sdk.listener.UnifiedInterstitialListenerBase;
import com.ralbevel.ad.sdk.listener.WindInterstitialListenerBase;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.List;

import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_CLICK;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_CLOSE;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_EXPOSURE;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_RETURN_FAIL;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_RETURN_SUCCESS;
import com.ralbevel.ad.sdk.constant.UrlConstants;

/**
 * Des: 全屏广告加载类
 */

@Keep
public class FullScreenAdLoader extends AdLoader<FullScreenAdListener> {

    private final static boolean DEBUG = false;

    /**
     * False unless setAutoPlayMuted is called. Only showAd reads it: the YLH branch uses it for
     * muted autoplay, and the Mintegral branch turns it into the value 1 or 2 passed to
     * playVideoMute.
     */
    private boolean autoPlayMuted;

    /**
     * Hands activity, ad position id and listener to AdLoader. The branches below use the
     * inherited activity and adPosId, along with adType and orientation, none of which this class
     * assigns.
     */
    @Keep
    public FullScreenAdLoader(Activity activity, long adPosId, FullScreenAdListener adListener) {
        super(activity, adPosId, adListener);
    }

    /**
     * Starts an asynchronous request on the platform named by config and returns at once. On
     * success the callbacks push the ad into AdPoolManager, call onAdLoad and report
     * AD_RETURN_SUCCESS; on failure they call onAdLoadError and report AD_RETURN_FAIL. A platform
     * that matches no branch gets no request and no callback.
     */
    @Override
    protected void loadAd(AdPosConfig config) {
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        // Only the Mintegral branch reads the bidding type, to choose between a bidding handler
        // and a plain handler.
        BiddingType biddingType = config.getBidding();

        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // PORTRAIT maps to VERTICAL, and every other orientation value maps to HORIZONTAL. The
            // slot asks for PRELOAD loading and allows deep links.
            AdSlot slot = new AdSlot
                    .Builder()
                    .setCodeId(posId)
                    .setOrientation(orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                    .setExpressViewAcceptedSize(1920f, 1920f)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setSupportDeepLink(true) // 直达链接
                    .build();
            CsjInitializer.getAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The SDK's own code and message go into the AdError the caller receives, and
                    // the failure is also reported as AD_RETURN_FAIL for this position.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                // Both cache callbacks are empty. The ad is pooled and announced in
                // onFullScreenVideoAdLoad, without waiting for its video to be cached.
                @Deprecated
                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    // The TTFullScreenVideoAd stored here is the object that the CSJ branch of
                    // showAd later casts back and plays.
                    AdPoolManager.getInstance().pushAd(ttFullScreenVideoAd, config);
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }
            });
        }
        else if (platform == AdPlatformEnum.PLATFORM_YLH) { // 优量汇
            // No request is made here. A bare Object is pooled with the config, the listener
            // receives no onAdLoad, and the YLH branch of showAd ignores that object and makes its
            // own request.
            AdPoolManager.getInstance().pushAd(new Object(), config);
        }
        else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // posId is parsed into a long for the scene. screenOrientation is 1 for PORTRAIT and 2
            // otherwise. adNum comes from the SDK config, so one request may return several ads.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl(UrlConstants.RETURN_BACK_SCHEME) // 返回监听
                    .screenOrientation(orientation == OrientationEnum.PORTRAIT ? 1 : 2)
                    .adNum(AdDesignSDK.getConfig().getInterstitialAdNum())
                    .build();
            KsLoadManager manager = KsInitializer.getLoadManager();
            manager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                    try {
                        // Each returned ad becomes its own pool entry, and the listener gets one
                        // onAdLoad per ad. A list of three ads gives three pool entries and three
                        // onAdLoad calls, but only one AD_RETURN_SUCCESS report.
                        for (KsFullScreenVideoAd ad: adList) {
                            AdPoolManager.getInstance().pushAdWithType(ad, config, adType);
                            getAdListener().onAdLoad();
                        }
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                    }
                    catch (Exception e) {
                        // A null adList makes the for-each throw NullPointerException, which lands
                        // here and is reported to the listener as ERR_NO_AD with an AD_RETURN_FAIL
                        // report.
                        e.printStackTrace();
                        Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(platform, adType)));
                        getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platform, adType));
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                    }
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }
            });
        }
        else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            WindInterstitialAdRequest request = new WindInterstitialAdRequest(posId, null, null);
            // This one listener covers the whole life of the ad: besides load results it receives
            // play start, play end, click, close and play errors. The Sigmob branch of showAd
            // therefore only has to call show.
            WindInterstitialListenerBase listener = new WindInterstitialListenerBase() {

                @Override
                public void onInterstitialAdPreLoadSuccess(String placementId) {}
                @Override
                public void onInterstitialAdPreLoadFail(String placementId) {}

                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    // getWindInterstitialAd depends on setWindInterstitialAd having been called
                    // before loadAd, which the steps at the end of this branch guarantee.
                    AdPoolManager.getInstance().pushAd(getWindInterstitialAd(), config);
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }

                // Exposure is reported when playback starts, where onAdShown is called too.
                @Override
                public void onInterstitialAdPlayStart(String placementId) {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onInterstitialAdPlayEnd(String placementId) {
                    // The end of playback maps to onAdComplete. Dismissal is reported separately,
                    // through onInterstitialAdClosed.
                    getAdListener().onAdComplete();
                }

                @Override
                public void onInterstitialAdClicked(String placementId) {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                }

                @Override
                public void onInterstitialAdClosed(String placementId) {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                }

                @Override
                public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                    // Load errors go to onAdLoadError with an AD_RETURN_FAIL report. Play errors,
                    // handled just below, go to notifyShowError instead and send no report.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getMessage())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, error.getErrorCode(), error.getMessage()));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getMessage())));
                    notifyShowError(AdError.build(platform, adType, error.getErrorCode(), error.getMessage()), platform, false);
                }
            };
            // The order matters: the listener receives the ad before it is registered and before
            // loadAd starts, so the success callback can already reach the ad.
            WindInterstitialAd interstitialAd = new WindInterstitialAd(activity, request);
            listener.setWindInterstitialAd(interstitialAd);
            interstitialAd.setWindInterstitialAdListener(listener);
            interstitialAd.loadAd();
        }
        else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // This listener calls onAdShown when the ad is shown.
            NewInterstitialListenerBase listener = new NewInterstitialListenerBase() {

                // The campaign result alone is not used. The handler is pooled only once
                // onResourceLoadSuccess signals that its resources are loaded.
                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                    AdPoolManager.getInstance().pushAdWithType(getInterstitialAd(), config, adType);
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String msg) {
                    // The SDK supplies only a message, so the code is ERR_LOAD_FAILD's id. Show
                    // failures below use ERR_SHOW_FAILD's id in the same way.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg)));
                    notifyShowError(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg), platform, true);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    getAdListener().onAdDismiss(); // 关闭
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }

                // This callback does nothing, so dismissal reaches the listener only through
                // onAdClose.
                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }
            };
            // Both handler types get the listener before loading starts. For bidding, loading is
            // left to BidHelper.bidNewInterstitial rather than a direct load call. showAd later
            // tells the two handler types apart by their class.
            if (biddingType == BiddingType.BIDDING) {
                MBBidNewInterstitialHandler handler = new MBBidNewInterstitialHandler(activity, null, posId);
                listener.setInterstitialAd(handler);
                handler.setInterstitialVideoListener(listener);
                BidHelper.bidNewInterstitial(this, config, handler);
            }
            else {
                MBNewInterstitialHandler handler = new MBNewInterstitialHandler(activity, null, posId);
                listener.setInterstitialAd(handler);
                handler.setInterstitialVideoListener(listener);
                handler.load();
            }
        }
    }

    /**
     * Plays a pooled ad. The platform is taken from the config stored in the AdInstance. Four
     * branches play the object inside the AdInstance; YLH ignores it and loads a fresh ad.
     */
    @Override
    protected void showAd(AdInstance ad) {
        AdPosConfig config = ad.getConfig();
        AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();

        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // The cast relies on loadAd having pooled a TTFullScreenVideoAd for CSJ configs.
            TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) ad.getAd();
            // The listener is set before showFullScreenVideoAd, so the show, click, close and
            // completion callbacks of this display reach this loader.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onAdVideoBarClick() {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                }

                @Override
                public void onAdClose() {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                // A skip produces no listener call of its own.
                @Override
                public void onSkippedVideo() {

                }
            });
            // Shown with the CUSTOMIZE_SCENES constant and a null scene argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        }
        else if (platform == AdPlatformEnum.PLATFORM_YLH) { // 优量汇
            // The load happens in this branch, so the load outcome is also reported here.
            // onADReceive reports the bidding win for the received ad before it calls onAdLoad.
            UnifiedInterstitialListenerBase listener = new UnifiedInterstitialListenerBase() {

                @Override
                public void onADReceive() {
                    BidHelper.notifyBiddingWin(config, getUnifiedInterstitialAd());
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onRenderSuccess() {
                    // The ad is displayed only after rendering succeeds, and onAdShown follows
                    // right after showFullScreenAD. The exposure report waits for onADExposure.
                    getUnifiedInterstitialAd().showFullScreenAD(activity);
                    onAdShown();
                }

                @Override
                public void onADExposure() {
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADClicked() {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                }

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onRenderFail() {
                    // A render failure means nothing was displayed, so it is passed on as
                    // ERR_RENDER through notifyShowError.
                    ErrorEnum ee = ErrorEnum.ERR_RENDER;
                    Log.e(GsonUtils.gsonString(ee.rsp(platform, adType)));
                    notifyShowError(ee.rsp(platform, adType), platform, true);
                }
            };
            // 实例化UnifiedInterstitialAD对象，用来获取插屏广告
            UnifiedInterstitialAD uiad = new UnifiedInterstitialAD(activity, posId, listener);
            // The listener is linked to the ad right after construction and before
            // loadFullScreenAD. That way onADReceive and onRenderSuccess can reach it through
            // getUnifiedInterstitialAd.
            listener.setUnifiedInterstitialAd(uiad);

            // Muted autoplay follows autoPlayMuted, autoplay is always on, and the detail page is
            // not muted. The option is set before the load starts.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setDetailPageMuted(false)
                    .build();
            uiad.setVideoOption(videoOption);

            // Of the media callbacks, only completion and video errors are forwarded. The other
            // video stages are left empty.
            uiad.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady(long duration) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onVideoError(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    notifyShowError(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()), platform, true);
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }
            });
            // The YLH request actually starts here, so the listener, video option and media
            // listener above must all be in place before this call.
            uiad.loadFullScreenAD();
        }
        else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // The cast relies on the KS branch of loadAd having pooled each KsFullScreenVideoAd on
            // its own.
            KsFullScreenVideoAd fullScreenVideoAd = (KsFullScreenVideoAd) ad.getAd();
            // Landscape is used only when orientation is LANDSCAPE. Sound is always enabled here,
            // because this branch does not read autoPlayMuted.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == OrientationEnum.LANDSCAPE)
                    .videoSoundEnable(true) // 是否有声
                    .build();
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                }

                @Override
                public void onPageDismiss() {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoPlayStart() {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onVideoPlayEnd() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // KS gives two ints, and extra becomes the message text. For example,
                    // onVideoPlayError(code, 5) yields an AdError whose message is "5".
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, String.valueOf(extra))));
                    notifyShowError(AdError.build(platform, adType, code, String.valueOf(extra)), platform, false);
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            // This is the same WindInterstitialAd that loadAd created, so its load-time listener
            // delivers the exposure, click, close and error events.
            WindInterstitialAd windAd = (WindInterstitialAd) ad.getAd();
            // A pooled ad that is not ready is not shown. ERR_NOT_READY goes through
            // notifyShowError instead.
            if (windAd.isReady()) { // 是否准备好了
                windAd.show(activity, null);
            }
            else {
                ErrorEnum ee = ErrorEnum.ERR_NOT_READY;
                Log.e(GsonUtils.gsonString(ee.rsp(platform, adType)));
                notifyShowError(ee.rsp(platform, adType), platform, true);
            }
        }
        else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The runtime type shows which handler loadAd pooled: bidding handlers use isBidReady
            // and showFromBid, plain handlers use isReady and show. An object of neither type
            // matches no branch, and nothing is shown or reported.
            if (ad.getAd() instanceof MBBidNewInterstitialHandler) {
                MBBidNewInterstitialHandler handler = (MBBidNewInterstitialHandler) ad.getAd();
                // The mute setting is applied before the readiness check. autoPlayMuted true
                // passes 1 and false passes 2, whether or not the show then goes ahead.
                handler.playVideoMute(autoPlayMuted ? 1 : 2);
                if (handler.isBidReady()) {
                    handler.showFromBid();
                }
                else {
                    ErrorEnum ee = ErrorEnum.ERR_NOT_READY;
                    Log.e(GsonUtils.gsonString(ee.rsp(platform, adType)));
                    notifyShowError(ee.rsp(platform, adType), platform, true);
                }
            }
            else if (ad.getAd() instanceof MBNewInterstitialHandler) {
                MBNewInterstitialHandler handler = (MBNewInterstitialHandler) ad.getAd();
                handler.playVideoMute(autoPlayMuted ? 1 : 2);
                if (handler.isReady()) {
                    handler.show();
                }
                else {
                    ErrorEnum ee = ErrorEnum.ERR_NOT_READY;
                    Log.e(GsonUtils.gsonString(ee.rsp(platform, adType)));
                    notifyShowError(ee.rsp(platform, adType), platform, true);
                }
            }
        }
    }

    /**
     * The stored value is read at the next showAd, and only by the YLH and Mintegral branches.
     * Calling it after showAd has no effect on the ad already being shown.
     */
    @Keep
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }
}
