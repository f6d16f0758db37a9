/*
 * Loads and shows interstitial ads from five ad platforms, picking the platform from the
 * AdPosConfig passed in. loadAd requests an ad and, on success, pushes the platform's ad object
 * into the shared AdPoolManager with the config and ad type. showAd later gets that object back as
 * an AdInstance, casts it to the platform's type, attaches show callbacks and displays it.
 * Callbacks forward to the InterstitialAdListener, and most also report an event for the position
 * through AdApi. For PLATFORM_YLH, loadAd pools only a placeholder; the real request, the load
 * callbacks and the display all happen in showAd.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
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
import com.ralbevel.ad.sdk.core.listener.InterstitialAdListener;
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
import com.ralbevel.ad.sdk.util.PlatformUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.lang.reflect.Field;
import java.util.List;

import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_CLICK;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_CLOSE;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_EXPOSURE;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_RETURN_FAIL;
import static com.ralbevel.ad.sdk.enums.AdEventSign.AD_RETURN_SUCCESS;
import com.ralbevel.ad.sdk.constant.UrlConstants;

/**
 * 插屏加载器
 */
@Keep
public class InterstitialAdLoader extends AdLoader<InterstitialAdListener> {

    /**
     * Compile-time switch that gates the click and close reports in the CSJ and KS show callbacks.
     * It is true, so those reports are sent. The other branches report without checking it.
     */
    private final static boolean ENABLED = true;

    /**
     * Read only in showAd, never at load. It sets the PLATFORM_YLH VideoOption auto-play mute,
     * turns KS video sound off when true, and picks the Mintegral playVideoMute argument. CSJ and
     * Sigmob shows do not use it.
     */
    private boolean autoPlayMuted;//自动播放的视频是否静音

    @Keep
    public InterstitialAdLoader(Activity activity, long adPosId, InterstitialAdListener adListener) {
        // Delegates with autoPlayMuted set to true, so this constructor defaults the flag to true.
        this(activity, adPosId, true, adListener);
    }

    @Keep
    public InterstitialAdLoader(Activity activity, long adPosId, boolean autoPlayMuted, InterstitialAdListener adListener) {
        // The callbacks below read activity, adPosId and getAdListener() from the base AdLoader,
        // because this class declares none of them.
        super(activity, adPosId, adListener);
        this.autoPlayMuted = autoPlayMuted;
    }

    /**
     * Starts one request for the config's platform. Its outcome arrives on the platform's
     * callbacks. On success they pool the ad, fire onAdLoad and report AD_RETURN_SUCCESS; on
     * failure they fire onAdLoadError and report AD_RETURN_FAIL. PLATFORM_YLH only pools a
     * placeholder and fires no callback. A platform with no branch here does nothing at all.
     */
    @Override
    protected void loadAd(AdPosConfig config) {

        // The config supplies the platform, the platform's own position id and the bidding type.
        // Reports are keyed by the loader's adPosId together with this config.
        AdPlatformEnum platformEnum = config.getPlatform();
        String posId = config.getPosId();
        // Only the Mintegral branch reads the bidding type.
        BiddingType biddingType = config.getBidding();

        if(platformEnum == AdPlatformEnum.PLATFORM_CSJ) {
            // PORTRAIT maps to TTAdConstant.VERTICAL. Every other orientation, including null,
            // maps to HORIZONTAL.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId) // 广告代码位ID 必传
                    .setOrientation(orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL) // 必填参数，期望创建的广告的方向
                    .setExpressViewAcceptedSize(300, 450)
                    .setAdLoadType(TTAdLoadType.PRELOAD) //推荐使用，获取广告成功率更高
                    .setSupportDeepLink(true)
                    .build();

            // 3.请求广告
            TTAdNative ttAdNative = CsjInitializer.getAdNative(activity);

            // The pooled object is the TTFullScreenVideoAd itself. showAd casts it back to that
            // type, so the type pushed here and the cast there must stay in step.
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Each failure is logged, passed to the listener and then reported as
                    // AD_RETURN_FAIL. The same AdError is built twice: once for the log and once
                    // for the listener.
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platformEnum, adType, code, message));

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                @Override
                @Deprecated
                public void onFullScreenVideoCached() {

                }

                // The caching callbacks are left empty. The ad is pooled as soon as
                // onFullScreenVideoAdLoad fires, without waiting for the video cache.
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The ad is in the pool before onAdLoad fires, so code reacting to onAdLoad
                    // can already take it from there.
                    AdPoolManager.getInstance().pushAdWithType(ad, config, adType);
                    getAdListener().onAdLoad();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }
            });

        } else if(platformEnum == AdPlatformEnum.PLATFORM_YLH) {

            // 优量汇的广告在展示时才创建并加载，这里先放入占位对象
            AdPoolManager.getInstance().pushAdWithType(new Object(), config, adType);

        } else if(platformEnum == AdPlatformEnum.PLATFORM_KS) {

            // The string position id is parsed to a long for KsScene. Orientation gives 1 for
            // PORTRAIT and 2 for anything else. adNum comes from the global AdDesignSDK config, so
            // one request can hand back a list of several ads.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl(UrlConstants.RETURN_BACK_SCHEME)
                    .screenOrientation(orientation == OrientationEnum.PORTRAIT ? 1 : 2)
                    .adNum(AdDesignSDK.getConfig().getInterstitialAdNum())
                    .build();

            final KsLoadManager loadManager = KsInitializer.getLoadManager();

            loadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener(){

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> interstitialAdList) {

                    // A null or empty list is a load error (ERR_NO_AD) with AD_RETURN_FAIL.
                    if (interstitialAdList != null && !interstitialAdList.isEmpty()) {
                        try {
                            // Every returned ad goes into the pool on its own, and onAdLoad fires
                            // once per ad. With adNum 3 and three ads returned, the listener gets
                            // three onAdLoad calls but only one AD_RETURN_SUCCESS report is sent
                            // after them.
                            for (KsInterstitialAd ad : interstitialAdList) {
                                AdPoolManager.getInstance().pushAdWithType(ad, config, adType);
                                getAdListener().onAdLoad();
                            }
                            AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));

                        }catch (Exception e) {
                            // If pushing or a listener call throws partway through the loop, the
                            // ads already pooled stay in the pool and their onAdLoad calls have
                            // already fired. The listener then also gets onAdLoadError, and an
                            // AD_RETURN_FAIL report goes out.
                            e.printStackTrace();
                            Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(platformEnum, adType)));
                            getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platformEnum, adType));
                            AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                        }

                    } else {
                        getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platformEnum, adType));
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                    }
                }

                // Only a count arrives here, and it is ignored; the ads themselves are handled in
                // onInterstitialAdLoad.
                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, code, msg)));
                    getAdListener().onAdLoadError(AdError.build(platformEnum, adType, code, msg));

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

            });

        } else if(platformEnum == AdPlatformEnum.PLATFORM_SIGMOB){

            // The request carries only the placement id; its other two arguments are null.
            WindInterstitialAdRequest request = new WindInterstitialAdRequest(posId, null, null);

            // The listener keeps a reference to the ad, set below. This lets
            // onInterstitialAdLoadSuccess pool the ad object itself rather than the placement id
            // it is given.
            WindInterstitialListenerBase listener = new WindInterstitialListenerBase() {
                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {

                    AdPoolManager.getInstance().pushAdWithType(getWindInterstitialAd(), config, adType);
                    getAdListener().onAdLoad();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }

                // Preload callbacks are ignored. Only onInterstitialAdLoadSuccess pools the ad.
                @Override
                public void onInterstitialAdPreLoadSuccess(String placementId) {

                }

                @Override
                public void onInterstitialAdPreLoadFail(String placementId) {

                }

                @Override
                public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    getAdListener().onAdLoadError(AdError.build(platformEnum, adType, windAdError.getErrorCode(), windAdError.getMessage()));

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                // Sigmob's show-time callbacks live on this same listener, created at load. The
                // Sigmob path in showAd only calls show and attaches nothing new, so exposure,
                // completion, click and close for Sigmob are all handled here.
                @Override
                public void onInterstitialAdPlayStart(String placementId) {

                    onAdShown();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onInterstitialAdPlayEnd(String placementId) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    // Playback errors go through the base notifyShowError rather than
                    // onAdLoadError, like the other playback and readiness failures in showAd.
                    notifyShowError(AdError.build(platformEnum, adType, windAdError.getErrorCode(), windAdError.getMessage()), platformEnum, true);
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
            };
            // The listener is given the ad and attached before loadAd starts the request, so the
            // load callbacks that pool getWindInterstitialAd() see this ad.
            WindInterstitialAd ad = new WindInterstitialAd(activity, request);
            listener.setWindInterstitialAd(ad);
            ad.setWindInterstitialAdListener(listener);
            ad.loadAd();

        } else if(platformEnum == AdPlatformEnum.PLATFORM_MINTEGRAL) {

            // One listener serves both the bidding and the non-bidding handler. setInterstitialAd
            // stores whichever handler is built, and onResourceLoadSuccess pools that handler.
            // showAd later tells the two apart with instanceof.
            NewInterstitialListenerBase listener = new NewInterstitialListenerBase() {

                // Campaign success alone does not pool the ad; that waits for
                // onResourceLoadSuccess.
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
                    // Mintegral supplies only a message, so load failures take their code from
                    // ErrorEnum.ERR_LOAD_FAILD and show failures take theirs from ERR_SHOW_FAILD.
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)));
                    getAdListener().onAdLoadError(AdError.build(platformEnum, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg));

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg)));
                    notifyShowError(AdError.build(platformEnum, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg), platformEnum, true);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {

                    onAdShown();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    getAdListener().onAdDismiss();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                }

                // Reward-close and end-card callbacks are ignored. Only onAdClose fires
                // onAdDismiss and the AD_CLOSE report.
                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    getAdListener().onAdClick();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                }
            };

            // BIDDING builds an MBBidNewInterstitialHandler and passes it, with this loader and
            // the config, to BidHelper.bidNewInterstitial instead of loading it here. Any other
            // bidding type, including null, builds an MBNewInterstitialHandler and calls load
            // directly.
            if(biddingType == BiddingType.BIDDING) {
                // 初始化广告
                MBBidNewInterstitialHandler ad = new MBBidNewInterstitialHandler(activity, null, posId);
                listener.setInterstitialAd(ad);
                ad.setInterstitialVideoListener(listener);
                // 通过竞价加载广告
                BidHelper.bidNewInterstitial(this, config, ad);


            } else {
                // 初始化广告
                MBNewInterstitialHandler ad = new MBNewInterstitialHandler(activity, null, posId);
                listener.setInterstitialAd(ad);
                ad.setInterstitialVideoListener(listener);
                // 调用load方法加载广告
                ad.load();

            }

        }
    }

    /**
     * Displays an ad that loadAd pooled, using the config stored with it to pick the platform and
     * to build reports. For CSJ, KS and Sigmob, getAd() is cast to the type loadAd pushed for that
     * platform, so a different object would throw ClassCastException. The PLATFORM_YLH branch
     * ignores the pooled placeholder and requests a fresh ad here.
     */
    @Override
    protected void showAd(AdInstance adInstance) {

        AdPosConfig config = adInstance.getConfig();
        AdPlatformEnum platformEnum = config.getPlatform();
        String posId = config.getPosId();

        if(platformEnum == AdPlatformEnum.PLATFORM_CSJ) {

            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) adInstance.getAd();

            // Exposure comes from onAdShow, which calls onAdShown and reports AD_EXPOSURE. A skip
            // is ignored, and only onAdClose fires onAdDismiss.
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onAdVideoBarClick() {
                    getAdListener().onAdClick();

                    if (ENABLED) {
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                    }
                }

                @Override
                public void onAdClose() {
                    //视频广告关闭回调
                    getAdListener().onAdDismiss();

                    if (ENABLED) {
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                    }
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            // Shown on this loader's activity with the custom-scene option and no scene name.
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);

        } else if(platformEnum == AdPlatformEnum.PLATFORM_YLH) {

            // For PLATFORM_YLH the whole request runs inside showAd. onADReceive takes the role
            // that load success plays for the other platforms, then onRenderSuccess shows the ad.
            // So onAdLoad and AD_RETURN_SUCCESS fire during showAd, and a no-fill arrives from
            // onNoAD as onAdLoadError rather than as a show error.
            UnifiedInterstitialListenerBase listener = new UnifiedInterstitialListenerBase() {

                @Override
                public void onADReceive() {
                    // Called on every receipt without checking the bidding type here, and before
                    // the listener hears of the load.
                    BidHelper.notifyBiddingWin(config, getUnifiedInterstitialAd());

                    getAdListener().onAdLoad();

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_SUCCESS, adPosId));
                }

                // Display waits for rendering. If rendering fails, the ad is never shown, and
                // onRenderFail sends ERR_RENDER through notifyShowError.
                @Override
                public void onRenderSuccess() {
                    //成功渲染后拉起插屏V2视频广告
                    getUnifiedInterstitialAd().show();

                    // Here onAdShown fires right after show(), while the AD_EXPOSURE report waits
                    // for onADExposure. Every other platform does both in a single callback.
                    onAdShown();
                }

                @Override
                public void onRenderFail() {

                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_RENDER.rsp(platformEnum, adType)));
                    notifyShowError(ErrorEnum.ERR_RENDER.rsp(platformEnum, adType), platformEnum, true);
                }

                @Override
                public void onADExposure() {

                    //广告曝光上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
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
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, adError.getErrorCode(), adError.getErrorMsg())));
                    getAdListener().onAdLoadError(AdError.build(platformEnum, adType, adError.getErrorCode(), adError.getErrorMsg()));

                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onVideoCached() {

                }
            };
            // The ad is built with its listener, then the listener is given the ad. This lets its
            // callbacks call show() and pass the ad to BidHelper.
            UnifiedInterstitialAD adYlh = new UnifiedInterstitialAD(
                    activity,
                    posId,
                    listener
            );
            listener.setUnifiedInterstitialAd(adYlh);

            // 用 UnifiedInterstitialMediaListener接口处理视频回调
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setDetailPageMuted(false)
                    .build();
            // The video option and the media listener are set before loadAD below, so they are in
            // place when this ad loads.
            adYlh.setVideoOption(option);
            // Only completion and video errors are forwarded. A video error counts as a show
            // error, not a load error.
            adYlh.setMediaListener(new UnifiedInterstitialMediaListener() {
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
                public void onVideoError(com.qq.e.comm.util.AdError adError) {
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, adError.getErrorCode(), adError.getErrorMsg())));
                    notifyShowError(AdError.build(platformEnum, adType, adError.getErrorCode(), adError.getErrorMsg()), platformEnum, true);
                }

                @Override
                public void onVideoPageOpen() {
                }

                @Override
                public void onVideoPageClose() {
                }
            });

            // 加载广告数据
            adYlh.loadAD();

        } else if(platformEnum == AdPlatformEnum.PLATFORM_KS) {

            KsInterstitialAd ad = (KsInterstitialAd) adInstance.getAd();

            // showLandscape is true only for LANDSCAPE. Sound is the inverse of autoPlayMuted, so
            // the default true gives videoSoundEnable(false).
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == OrientationEnum.LANDSCAPE)
                    .videoSoundEnable(!autoPlayMuted).build();

            ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    getAdListener().onAdClick();

                    if (ENABLED) {
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLICK, adPosId));
                    }
                }

                // Exposure is reported even when the reflection below fails, because the catch
                // only logs.
                @Override
                public void onAdShow() {
                    // 通过反射取得插屏弹窗，让返回键可以关闭它
                    try {
                        // The field name comes from PlatformUtils.getKsDialogClassName() and is
                        // looked up only on the ad's own class, since getDeclaredField skips
                        // superclasses. A missing field, a value that is not an AlertDialog, or a
                        // null dialog throws and lands in the catch, leaving the dialog as it was.
                        Class<?> c = ad.getClass();
                        Field field = c.getDeclaredField(PlatformUtils.getKsDialogClassName());
                        field.setAccessible(true);
                        AlertDialog dialog = (AlertDialog) field.get(ad);

                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        // BACK is consumed by dismissing the dialog directly. Any other key
                        // returns false and gets the dialog's default handling.
                        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                // 按下退出键的时的自定义行为
                                // 退出插播
                                dialog.dismiss();
                                return true; // 已处理返回键
                            }
                            return false; // 默认行为会关闭弹窗
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("测试", "e:" + e);
                    }

                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_EXPOSURE, adPosId));
                }

                @Override
                public void onAdClosed() {
                }

                // Dismissal is tied to onPageDismiss. onAdClosed is left empty, so onAdDismiss and
                // AD_CLOSE come only from here.
                @Override
                public void onPageDismiss() {
                    //广告详情页关闭回调
                    getAdListener().onAdDismiss();

                    if (ENABLED) {
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AD_CLOSE, adPosId));
                    }
                }

                @Override
                public void onSkippedAd() {
                }

                @Override
                public void onVideoPlayEnd() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    // KS gives two ints, so the extra value becomes the message text. With
                    // errorCode 5 and extra 7, the AdError carries code 5 and message "7".
                    Log.e(GsonUtils.gsonString(AdError.build(platformEnum, adType, errorCode, String.valueOf(extra))));
                    notifyShowError(AdError.build(platformEnum, adType, errorCode, String.valueOf(extra)), platformEnum, true);
                }

                @Override
                public void onVideoPlayStart() {
                }
            });
            ad.showInterstitialAd(activity, videoPlayConfig);

        } else if(platformEnum == AdPlatformEnum.PLATFORM_SIGMOB) {

            // Sigmob is shown only if isReady() is true at this moment. Otherwise ERR_NOT_READY
            // goes through notifyShowError and the ad is not shown.
            WindInterstitialAd ad = (WindInterstitialAd) adInstance.getAd();

            if(ad.isReady()) {

                ad.show(activity, null);

            } else {

                Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platformEnum, adType)));
                notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platformEnum, adType), platformEnum, true);
            }

        }  else if(platformEnum == AdPlatformEnum.PLATFORM_MINTEGRAL) {

            // The handler class pooled at load tells which path was taken. The bidding handler
            // shows with showFromBid after isBidReady, and the plain handler with show after
            // isReady. Any other object matches neither check, and nothing happens.
            if(adInstance.getAd() instanceof MBBidNewInterstitialHandler) {

                MBBidNewInterstitialHandler ad = (MBBidNewInterstitialHandler) adInstance.getAd();
                // Mute is set on the handler just before showing: autoPlayMuted true passes 1, and
                // false passes 2. The same mapping is used for the plain handler below.
                ad.playVideoMute(autoPlayMuted ? 1 : 2);
                if(ad.isBidReady()) {
                    ad.showFromBid();
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platformEnum, adType)));
                    notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platformEnum, adType), platformEnum, true);
                }

            } else if(adInstance.getAd() instanceof MBNewInterstitialHandler) {

                MBNewInterstitialHandler ad = (MBNewInterstitialHandler) adInstance.getAd();
                ad.playVideoMute(autoPlayMuted ? 1 : 2);
                if(ad.isReady()) {
                    ad.show();
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platformEnum, adType)));
                    notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platformEnum, adType), platformEnum, true);
                }

            }
        }
    }



    /**
     * 设置自动播放的视频是否静音
     * @param autoPlayMuted
     */
    @Keep
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        // Takes effect on the next showAd, including for ads already pooled, because the flag is
        // read at show time.
        this.autoPlayMuted = autoPlayMuted;
    }
}
