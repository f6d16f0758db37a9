/*
 * Loads and displays splash ads for one ad position from five ad platforms, picking the platform
 * from each AdPosConfig. loadAd builds that platform's splash object and fetches it without
 * displaying it. On success it stores the object in AdPoolManager, calls onAdLoad and reports
 * AD_RETURN_SUCCESS; load failures call onAdLoadError and report AD_RETURN_FAIL. showAd later
 * takes an AdInstance, casts its ad to the type loadAd stored for the same platform, and attaches
 * it to adContainer inside a posted task. Display callbacks are bound in loadAd for PLATFORM_YLH,
 * PLATFORM_SIGMOB and PLATFORM_MINTEGRAL, and in showAd for PLATFORM_CSJ and PLATFORM_KS.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.ralbevel.ad.sdk.annotation.Keep;
import com.ad.sdk.config.CsjInitializer;
import com.ad.sdk.config.KsInitializer;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.BiddingType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.BidHelper;
import com.ralbevel.ad.sdk.listener.SplashADListenerBase;
import com.ralbevel.ad.sdk.listener.WindSplashListenerBase;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.DensityUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.ralbevel.ad.sdk.constant.UrlConstants;
import com.bytedance.sdk.openadsdk.TTAdConstant;

/**
 * Each constructor sets either a container view or a fixed pixel size, never both, and loadAd
 * tells them apart by checking whether adContainer is null.
 */
@Keep
public class SplashAdLoader extends AdLoader<SplashAdListener> {

    /**
     * Target view for showAd. It is null when the width-and-height constructor was used, which
     * makes every showAd call fail at once with ERR_SHOW_SPLASH.
     */
    private ViewGroup adContainer;
    /**
     * Pixel size from the second constructor, used only when PLATFORM_CSJ loads without a
     * container; both fields stay 0 with the container constructor.
     */
    private int       adContainerWidth;
    private int       adContainerHeight;
    /**
     * Load timeout in milliseconds, at least 1. It is passed unchanged to PLATFORM_CSJ and
     * PLATFORM_YLH, cut to whole seconds for PLATFORM_SIGMOB and PLATFORM_MINTEGRAL, and not
     * passed to PLATFORM_KS.
     */
    private int       fetchDelay;

    /**
     * Rejects a null container before storing it. The container's real size is read later, inside
     * a post, when a PLATFORM_CSJ ad loads.
     */
    @Keep
    public SplashAdLoader(
        Activity activity, long adPosId, ViewGroup adContainer, int fetchDelay,
        SplashAdListener adListener
    ) {
        super(activity, adPosId, adListener);
        if (adContainer == null) {
            throw new IllegalArgumentException("容器参数不能为null");
        }
        // A value of zero or less falls back to 5000: for example 0 or -1 becomes 5000, while 3000
        // is kept.
        this.fetchDelay = fetchDelay > 0 ? fetchDelay : 5_000;
        this.adContainer = adContainer;
    }

    /**
     * Used when there is no container yet. Both sizes must be positive or an
     * IllegalArgumentException is thrown. Ads loaded this way cannot be shown by this loader,
     * because showAd needs adContainer.
     */
    @Keep
    public SplashAdLoader(
        Activity activity, long adPosId, int adContainerWidth, int adContainerHeight, int fetchDelay,
        SplashAdListener adListener
    ) {
        super(activity, adPosId, adListener);
        if (adContainerWidth <= 0) {
            throw new IllegalArgumentException("容器参数不能为null");
        }
        if (adContainerHeight <= 0) {
            throw new IllegalArgumentException("容器参数不能为null");
        }
        this.fetchDelay = fetchDelay > 0 ? fetchDelay : 5_000;
        this.adContainerWidth = adContainerWidth;
        this.adContainerHeight = adContainerHeight;
    }

    /**
     * Requests one PLATFORM_CSJ splash ad for the given area. The image size is passed in pixels
     * and the express view size in dp through DensityUtils.px2dp, so both describe the same area.
     * A timeout is reported as ERR_NO_AD and an error keeps the platform's code and message; both
     * call onAdLoadError and report AD_RETURN_FAIL.
     */
    private void loadCsjSplashAd(AdPosConfig config, int adContainerWidth, int adContainerHeight) {
        final AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        // Orientation comes from the inherited orientation field: PORTRAIT maps to VERTICAL, and
        // any other value maps to HORIZONTAL.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setOrientation(
                orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                                            .setImageAcceptedSize(adContainerWidth, adContainerHeight)
                                            .setExpressViewAcceptedSize(
                                                DensityUtils.px2dp(activity, adContainerWidth),
                                                DensityUtils.px2dp(activity, adContainerHeight)
                                            )
                                            .setAdLoadType(TTAdLoadType.PRELOAD)
                                            .build();
        TTAdNative adNative = CsjInitializer.getAdNative(activity);
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // The ad is pooled before onAdLoad is called; showAd later casts this object back
                // to TTSplashAd.
                AdPoolManager.getInstance().pushAd(ad, config);
                getAdListener().onAdLoad();
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
            }

            @Override
            public void onTimeout() {
                Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(platform, adType)));
                getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platform, adType));
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
            }

            @Override
            public void onError(int code, String message) {
                Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
            }
        }, this.fetchDelay);
    }

    /**
     * Dispatches on the config's platform. A platform other than the five handled here starts no
     * request and calls no listener method. Results arrive only through the callbacks created in
     * each branch, never as a return value.
     */
    @Override
    protected void loadAd(AdPosConfig config) {
        final AdPlatformEnum platform = config.getPlatform();
        final String posId = config.getPosId();
        BiddingType bidding = config.getBidding();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // Without a container, the fixed size is used at once. With a container, the request
            // is queued with post so the width and height are read when the task runs rather than
            // now, when the container may not have been measured yet.
            if (adContainer == null) {
                loadCsjSplashAd(config, adContainerWidth, adContainerHeight);
            } else {
                adContainer.post(() -> loadCsjSplashAd(config, adContainer.getWidth(), adContainer.getHeight()));
            }
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // This listener is bound to the SplashAD when it is built, so it also receives display
            // events. The PLATFORM_YLH branch of showAd only calls showAd on the container.
            SplashADListenerBase listener = new SplashADListenerBase() {

                // Tells a load failure apart from a failure after the ad was already loaded
                private boolean loaded = false;

                @Override
                public void onADLoaded(long expireTime) {
                    // The win is sent to BidHelper before the ad is pooled. getSplashAd returns
                    // the SplashAD handed over by setSplashAd below.
                    BidHelper.notifyBiddingWin(config, getSplashAd());
                    AdPoolManager.getInstance().pushAd(getSplashAd(), config);
                    getAdListener().onAdLoad();
                    loaded = true;
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                // Presentation only calls onAdShown; the AD_EXPOSURE report is sent from
                // onADExposure.
                @Override
                public void onADPresent() {
                    onAdShown();
                }

                @Override
                public void onADExposure() {
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onADTick(long millisUntilFinished) { }

                @Override
                public void onADDismissed() {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                @Override
                public void onADClicked() {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(
                        AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())
                    ));
                    if (!loaded) {
                        getAdListener().onAdLoadError(
                            AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())
                        );
                    } else {
                        notifyShowError(
                            AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()), platform, true
                        );
                    }
                    // AD_RETURN_FAIL is reported on both paths, including a failure that comes
                    // after a successful load.
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }
            };
            // setSplashAd must run before fetchAdOnly, because onADLoaded reads the ad back
            // through getSplashAd. fetchAdOnly fetches without displaying, which leaves showing to
            // showAd.
            SplashAD splashAd = new SplashAD(activity, posId, listener, fetchDelay);
            listener.setSplashAd(splashAd);
            splashAd.fetchAdOnly();
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // The position id string is turned into a long by parseLongSafe. Orientation is sent
            // as 1 for PORTRAIT and 2 otherwise, and no timeout is set for this platform.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId)).setBackUrl(UrlConstants.RETURN_BACK_SCHEME)
                                                                     .screenOrientation(
                                                                         orientation == OrientationEnum.PORTRAIT
                                                                             ? 1
                                                                             : 2
                                                                     )
                                                                     .build();
            KsLoadManager loadManager = KsInitializer.getLoadManager();
            loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    // Only load results are handled here. Display callbacks for this platform are
                    // attached in showAd through getView.
                    AdPoolManager.getInstance().pushAd(ad, config);
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onRequestResult(int adNumber) { }

                @Override
                public void onError(int code, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, msg));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            WindSplashAdRequest request = new WindSplashAdRequest(posId, null, null);
            request.setDisableAutoHideAd(true);
            // fetchDelay becomes whole seconds through float division and a cast: 5000 gives 5,
            // 5500 gives 5.5 and is truncated to 5, and 999 gives 0.
            request.setFetchDelay((int) (fetchDelay / 1000f));
            // Show, click and close events are handled here, not in showAd, because this listener
            // is bound when the WindSplashAD is built.
            WindSplashListenerBase listener = new WindSplashListenerBase() {
                @Override
                public void onSplashAdSuccessLoad() {
                    AdPoolManager.getInstance().pushAd(getWindSplashAd(), config);
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onSplashAdFailToLoad(WindAdError windAdError, String placementId) {
                    Log.e(GsonUtils.gsonString(
                        AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())
                    ));
                    getAdListener().onAdLoadError(
                        AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())
                    );
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onSplashAdSuccessPresent() {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onSplashAdClicked() {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onSplashClosed() {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }
            };
            // setWindSplashAd must run before loadAdOnly, because onSplashAdSuccessLoad pools the
            // object returned by getWindSplashAd.
            WindSplashAD splashAd = new WindSplashAD(activity, request, listener);
            listener.setWindSplashAd(splashAd);
            splashAd.loadAdOnly();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The handler itself is what gets pooled. Its load and show listeners are both set
            // before the request starts, so showAd only has to call show.
            MBSplashHandler splashAd = new MBSplashHandler(activity, null, config.getPosId());
            // Integer division gives whole seconds: 5000 gives 5, 1500 gives 1, and anything under
            // 1000 gives 0.
            splashAd.setLoadTimeOut(fetchDelay / 1000);
            splashAd.setSplashLoadListener(new MBSplashLoadListener() {
                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqType) {
                    AdPoolManager.getInstance().pushAd(splashAd, config);
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String msg, int reqType) {
                    Log.e(GsonUtils.gsonString(
                        AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)
                    ));
                    getAdListener().onAdLoadError(
                        AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)
                    );
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean support) { }
            });
            splashAd.setSplashShowListener(new MBSplashShowListener() {
                @Override
                public void onShowSuccessed(MBridgeIds mBridgeIds) {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onShowFailed(MBridgeIds mBridgeIds, String msg) {
                    Log.e(GsonUtils.gsonString(
                        AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg)
                    ));
                    // A show failure is passed on with ERR_SHOW_FAILD as its code; unlike load
                    // failures, no AD_RETURN_FAIL report is sent.
                    notifyShowError(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg), platform, true);
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onDismiss(MBridgeIds mBridgeIds, int type) {
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                @Override
                public void onAdTick(MBridgeIds mBridgeIds, long millisUntilFinished) { }

                @Override
                public void onZoomOutPlayStart(MBridgeIds mBridgeIds) { }

                @Override
                public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) { }
            });
            // With bidding, the request goes through BidHelper.bidSplash; otherwise preLoad
            // fetches directly. showAd must then use the matching token-based or plain isReady and
            // show calls.
            if (bidding == BiddingType.BIDDING) {
                BidHelper.bidSplash(this, config, splashAd);
            } else {
                splashAd.preLoad();
            }
        }
    }

    /**
     * Does the platform-specific display inside adContainer.post, so the view changes run on the
     * UI thread. The cast of ad.getAd() relies on loadAd having pooled the matching type for that
     * platform; a platform outside the five does nothing.
     */
    @Override
    protected void showAd(AdInstance ad) {
        final AdPosConfig config = ad.getConfig();
        final AdPlatformEnum platform = config.getPlatform();
        config.getPosId();
        BiddingType bidding = config.getBidding();
        // With the width-and-height constructor there is no container, so the show fails before
        // anything is posted; the last argument here is false, while later show failures pass
        // true.
        if (adContainer == null) {
            notifyShowError(ErrorEnum.ERR_SHOW_SPLASH.rsp(platform, adType), platform, false);
            return;
        }
        adContainer.post(() -> {
            if (platform == AdPlatformEnum.PLATFORM_CSJ) {
                TTSplashAd splashAd = (TTSplashAd) ad.getAd();
                // If the activity is finishing, the splash view is not added and none of the
                // interaction callbacks below are registered.
                if (!activity.isFinishing()) {
                    adContainer.addView(splashAd.getSplashView());
                    splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(View view, int type) {
                            onAdShown();
                            AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                        }

                        // The timer running out and a skip are both treated as dismissal, and each
                        // reports AD_CLOSE.
                        @Override
                        public void onAdTimeOver() {
                            getAdListener().onAdDismiss();
                            AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                        }

                        @Override
                        public void onAdSkip() {
                            getAdListener().onAdDismiss();
                            AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            getAdListener().onAdClick();
                            AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                        }
                    });
                }
            } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
                // All events for this SplashAD come through the listener created in loadAd.
                SplashAD splashAd = (SplashAD) ad.getAd();
                splashAd.showAd(adContainer);
            } else if (platform == AdPlatformEnum.PLATFORM_KS) {
                KsSplashScreenAd splashAd = (KsSplashScreenAd) ad.getAd();
                // getView runs even when the activity is finishing; only adding the view is
                // skipped in that case. A natural end and a skip both call onAdDismiss.
                View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdShowStart() {
                        onAdShown();
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                    }

                    @Override
                    public void onAdShowEnd() {
                        getAdListener().onAdDismiss();
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        Log.e(GsonUtils.gsonString(
                            AdError.build(platform, adType, code, msg)
                        ));
                        notifyShowError(AdError.build(platform, adType, code, msg), platform, true);
                    }

                    @Override
                    public void onSkippedAd() {
                        getAdListener().onAdDismiss();
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                    }

                    @Override
                    public void onAdClicked() {
                        getAdListener().onAdClick();
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                    }

                    @Override
                    public void onDownloadTipsDialogShow() { }

                    @Override
                    public void onDownloadTipsDialogDismiss() { }

                    @Override
                    public void onDownloadTipsDialogCancel() { }
                });
                if (!activity.isFinishing()) {
                    // MATCH_PARENT in both directions stretches the view to fill the container.
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    adContainer.addView(view);
                }
            } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
                WindSplashAD splashAd = (WindSplashAD) ad.getAd();
                // isReady is checked first; an ad that is not ready is passed to notifyShowError
                // as ERR_NOT_READY instead of being shown.
                if (splashAd.isReady()) {
                    splashAd.showAd(adContainer);
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                    notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                }
            } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
                MBSplashHandler splashAd = (MBSplashHandler) ad.getAd();
                if (bidding == BiddingType.BIDDING) {
                    // With bidding, the value under "token" in the config's extra map picks the
                    // bid ad for both isReady and show, and it must be a String for this cast.
                    String token = (String) config.getExtra().get("token");
                    if (splashAd.isReady(token)) {
                        splashAd.show(adContainer, token);
                    } else {
                        Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                        notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                    }
                } else {
                    // Without bidding, the plain isReady and show pair matches the preLoad call
                    // used in loadAd.
                    if (splashAd.isReady()) {
                        splashAd.show(adContainer);
                    } else {
                        Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                        notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                    }
                }
            }
        });
    }

}
