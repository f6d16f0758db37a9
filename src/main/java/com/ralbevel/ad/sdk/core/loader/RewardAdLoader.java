/*
 * Loads rewarded video ads on whichever platform each AdPosConfig names, puts each loaded ad
 * object into the shared AdPoolManager, and later shows a pooled AdInstance by casting it back to
 * that platform's ad type. The AdLoader base drives loadAd and showAd. Load callbacks answer with
 * onAdLoad or onAdLoadError and an AD_RETURN event, and show callbacks report exposure, click,
 * completion, reward and dismissal. Both methods write four keys into the shared extraData before
 * use, so setUserId and setExtraData must be called before a load or show for their values to be
 * sent. For PLATFORM_YLH loadAd only pools a placeholder, and showAd does the real load and shows
 * as soon as it arrives.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.ralbevel.ad.sdk.annotation.Keep;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ad.sdk.config.CsjInitializer;
import com.ad.sdk.config.KsInitializer;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.BiddingType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.enums.OsType;
import com.ralbevel.ad.sdk.listener.RewardVideoADListenerBase;
import com.ralbevel.ad.sdk.listener.RewardVideoListenerBase;
import com.ralbevel.ad.sdk.listener.WindRewardedVideoListenerBase;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.BidHelper;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ralbevel.ad.sdk.constant.UrlConstants;
import com.ralbevel.ad.sdk.constant.ParamConstants;

/**
 * Loads and shows rewarded video ads for one ad position across several ad platforms. Each
 * platform reports clicks, exposure, close and reward through its own callbacks, and this class
 * maps them onto RewardAdListener and AdApi.reportAdPlace events.
 */
@Keep
public class RewardAdLoader extends AdLoader<RewardAdListener> {

    /**
     * Sent to every platform as the user for server-side reward verification. It stays null until
     * setUserId is called, and for PLATFORM_YLH a null or empty value skips the verification
     * options entirely.
     */
    private String userId;

    /**
     * 为服务端激励发放提供自定义数据
     */
    private Map<String, String> extraData = new HashMap<>();

    /**
     * All state is kept by AdLoader. The activity, adPosId, orientation and adType it holds are
     * read by both the load and show paths, and this class never sets them.
     */
    @Keep
    public RewardAdLoader(Activity activity, long adPosId, RewardAdListener rewardAdListener) {
        super(activity, adPosId, rewardAdListener);
    }

    /**
     * Starts one platform request for the given config and returns at once. Every outcome arrives
     * later through the platform's callbacks, which pool the ad and notify the listener.
     */
    @Override
    protected void loadAd(final AdPosConfig config) {
        final AdPlatformEnum platform = config.getPlatform();
        final String posId = config.getPosId();
        final BiddingType biddingType = config.getBidding();

        // These puts overwrite any caller entries under the same four keys. Because setExtraData
        // stores the caller's map itself, the keys also appear in that map. The keys are rewritten
        // on every load so that the JSON sent describes this position and platform.
        if (null != extraData) {
            extraData.put("userId", userId);
            extraData.put("posId", posId);
            extraData.put("platform", platform.getName());
            extraData.put("osType", OsType.Android.getName());
        }

        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // Sends extraData as JSON media extra. PORTRAIT maps to VERTICAL and any other
            // orientation maps to HORIZONTAL, so a null orientation also gives HORIZONTAL.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setUserID(userId)
                    .setMediaExtra(GsonUtils.gsonString(extraData))
                    .setOrientation(orientation == OrientationEnum.PORTRAIT ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL)
                    .setExpressViewAcceptedSize(1920, 1920)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            // The ad is pooled as soon as it loads. Neither cached callback below is awaited, and
            // both do nothing.
            CsjInitializer.getAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int errCode, String errMsg) {
                    // The same AdError is built twice, once for the log and once for the listener,
                    // so both carry the platform's own code and message.
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, errCode, errMsg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, errCode, errMsg));
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // The ad goes into the pool before onAdLoad, so a listener that shows straight
                    // away already finds it in AdPoolManager.
                    AdPoolManager.getInstance().pushAd(ad, config);
                    getAdListener().onAdLoad();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                // Neither cached callback does anything, so a CSJ ad may be pooled and shown
                // before its video is cached.
                @Deprecated
                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {

                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // 缓存占位对象，实际加载在展示时进行
            AdPoolManager.getInstance().pushAd(new Object(), config);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            // Reward callback data carries the user id and the whole extraData map as one JSON
            // string under separate keys.
            Map<String, String> rewardCallbackExtraData = new HashMap<>();
            rewardCallbackExtraData.put(ParamConstants.THIRD_USER_ID_KEY, userId);
            rewardCallbackExtraData.put(ParamConstants.EXTRA_DATA_KEY, GsonUtils.gsonString(extraData));

            // The position id is parsed with parseLongSafe. Screen orientation is 1 for PORTRAIT
            // and 2 otherwise. adNum comes from the global SDK config, so one request may return
            // several ads.
            KsScene scene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl(UrlConstants.RETURN_BACK_SCHEME)
                    .screenOrientation(orientation == OrientationEnum.PORTRAIT ? 1 : 2)
                    .rewardCallbackExtraData(rewardCallbackExtraData)
                    .adNum(AdDesignSDK.getConfig().getRewardAdNum())
                    .build();
            // Load requests go through the loader that KsInitializer holds, not through an object
            // created here.
            final KsLoadManager loadManager = KsInitializer.getLoadManager();
            loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int errCode, String errMsg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, errCode, errMsg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, errCode, errMsg));
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                // The count of returned ads is not used; the list in onRewardVideoAdLoad is what
                // gets pooled.
                @Override
                public void onRequestResult(int adNumber) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    // Each returned ad is pooled and fires its own onAdLoad, but AD_RETURN_SUCCESS
                    // is reported once. For example, three ads give three onAdLoad calls and one
                    // report. A null list throws inside the loop and is turned into ERR_NO_AD. If
                    // an exception comes midway, the ads already pooled stay pooled and their
                    // onAdLoad calls have already run before onAdLoadError.
                    try {
                        for (KsRewardVideoAd ad : adList) {
                            AdPoolManager.getInstance().pushAd(ad, config);
                            getAdListener().onAdLoad();
                        }
                        // 上报
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                    } catch (Exception e) {
                        e.printStackTrace();

                        Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(platform, adType)));
                        getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(platform, adType));
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                    }
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            // The request carries the user id and a new HashMap copied from extraData, so later
            // puts into extraData do not change this request.
            WindRewardAdRequest adRequest = new WindRewardAdRequest(posId, null, null);
            adRequest.setUserId(userId);
            if (null != extraData) {
                adRequest.setOptions(new HashMap<>(extraData));
            }

            // This one listener handles both load and show events, because showAd for
            // PLATFORM_SIGMOB only calls show on the pooled ad. It reaches the ad object through
            // setWindRewardedVideoAd.
            WindRewardedVideoListenerBase listener = new WindRewardedVideoListenerBase() {
                @Override
                public void onVideoAdPreLoadSuccess(String placementId) {

                }

                @Override
                public void onVideoAdPreLoadFail(String placementId) {

                }

                // Pools the ad object the listener was given before loadAd, not a value from this
                // callback.
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    AdPoolManager.getInstance().pushAd(getWindRewardedVideoAd(), config);
                    getAdListener().onAdLoad();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                // The platform's play start counts as the exposure for both onAdShown and the
                // AD_EXPOSURE report.
                @Override
                public void onVideoAdPlayStart(String placementId) {
                    // 上报
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onVideoAdPlayEnd(String placementId) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onVideoAdClicked(String placementId) {
                    getAdListener().onAdClick();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                // Reward is granted only when the close info says the video completed. onAdDismiss
                // and AD_CLOSE follow whether or not a reward was granted.
                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                    if (windRewardInfo.isComplete()) {
                        getAdListener().onReward();
                    }
                    getAdListener().onAdDismiss();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                // Load failures carry the platform's own error code and message to the listener
                // and report AD_RETURN_FAIL.
                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage()));
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                // Play errors go to notifyShowError with false, while the not-ready paths in
                // showAd pass true.
                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage())));
                    notifyShowError(AdError.build(platform, adType, windAdError.getErrorCode(), windAdError.getMessage()), platform, false);
                }
            };

            // The listener must hold the ad before it is attached and before loadAd runs, or
            // onVideoAdLoadSuccess would have nothing to pool.
            WindRewardedVideoAd windRewardedVideoAd = new WindRewardedVideoAd(activity, adRequest);
            listener.setWindRewardedVideoAd(windRewardedVideoAd);
            windRewardedVideoAd.setWindRewardedVideoAdListener(listener);
            windRewardedVideoAd.loadAd();
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // As with PLATFORM_SIGMOB, this listener is attached at load time and also carries
            // every show event, since showAd only calls show on the handler.
            RewardVideoListenerBase listener = new RewardVideoListenerBase() {
                @Override
                public void onLoadSuccess(MBridgeIds ids) {

                }

                // Pooling waits for the video load rather than onLoadSuccess, so a pooled handler
                // has its video.
                @Override
                public void onVideoLoadSuccess(MBridgeIds ids) {
                    AdPoolManager.getInstance().pushAd(getRewardVideoAd(), config);
                    getAdListener().onAdLoad();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                // This callback gives no numeric code, so ERR_LOAD_FAILD's id is used with the
                // platform's message.
                @Override
                public void onVideoLoadFail(MBridgeIds ids, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), msg));
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                // Show failures use ERR_SHOW_FAILD's id and pass false to notifyShowError.
                @Override
                public void onShowFail(MBridgeIds ids, String msg) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg)));
                    notifyShowError(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), msg), platform, false);
                }

                @Override
                public void onAdShow(MBridgeIds ids) {
                    // 上报
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                // Reward is granted only when the view completed. Dismissal and AD_CLOSE always
                // follow.
                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                    if (rewardInfo.isCompleteView()) {
                        getAdListener().onReward();
                    }
                    getAdListener().onAdDismiss();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                @Override
                public void onVideoAdClicked(MBridgeIds ids) {
                    getAdListener().onAdClick();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onVideoComplete(MBridgeIds ids) {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {

                }
            };

            // BIDDING positions get a bid handler that BidHelper.bidRewardVideo loads. Every other
            // bidding type uses a plain handler that loads directly. The handler class chosen here
            // decides which show branch runs later.
            if (biddingType == BiddingType.BIDDING) {
                MBBidRewardVideoHandler rvHandler = new MBBidRewardVideoHandler(activity, null, posId);
                // The listener must hold the handler before loading so that onVideoLoadSuccess can
                // pool it.
                listener.setRewardVideoAd(rvHandler);
                rvHandler.setRewardVideoListener(listener);
                BidHelper.bidRewardVideo(this, config, rvHandler);
            } else {
                MBRewardVideoHandler rvHandler = new MBRewardVideoHandler(activity, null, posId);
                listener.setRewardVideoAd(rvHandler);
                rvHandler.setRewardVideoListener(listener);
                rvHandler.load();
            }
        }
    }

    /**
     * Shows a pooled AdInstance by casting its object to the type loadAd pooled for that platform.
     * CSJ and KS attach their interaction listeners here. SIGMOB and MINTEGRAL reuse the listeners
     * attached at load time. YLH loads and shows in one step.
     */
    @Override
    protected void showAd(AdInstance ad) {
        final AdPosConfig config = ad.getConfig();
        final AdPlatformEnum platform = config.getPlatform();
        final String posId = config.getPosId();

        // Rewritten with the pooled ad's own posId and platform, because a later load of another
        // position may have changed these values in the shared extraData.
        if (null != extraData) {
            extraData.put("userId", userId);
            extraData.put("posId", posId);
            extraData.put("platform", platform.getName());
            extraData.put("osType", OsType.Android.getName());
        }

        if (platform == AdPlatformEnum.PLATFORM_CSJ) {
            // The listener is set before showRewardVideoAd, so the first exposure callback is not
            // missed.
            TTRewardVideoAd adThird = (TTRewardVideoAd) ad.getAd();
            adThird.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                // Exposure is counted on the platform's show callback.
                @Override
                public void onAdShow() {
                    // 上报
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onAdVideoBarClick() {
                    getAdListener().onAdClick();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                // Close only dismisses. Reward comes separately through onRewardVerify.
                @Override
                public void onAdClose() {
                    getAdListener().onAdDismiss();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                // This callback gives no error details, so ERR_VIDEO_PLAY is reported to
                // notifyShowError with false.
                @Override
                public void onVideoError() {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_VIDEO_PLAY.rsp(platform, adType)));
                    notifyShowError(ErrorEnum.ERR_VIDEO_PLAY.rsp(platform, adType), platform, false);
                }

                // Reward fires only when verification passed. Amount, name and error fields are
                // ignored.
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    if (rewardVerify) {
                        getAdListener().onReward();
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            // Shown with CUSTOMIZE_SCENES and a null scene name.
            adThird.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
            // The pooled placeholder from loadAd is never read. This listener performs the real
            // load and shows the ad from onADLoad.
            RewardVideoADListenerBase listener = new RewardVideoADListenerBase() {
                // Records whether onADLoad has run, so onError can tell a load failure from a show
                // failure.
                private boolean loaded = false;

                @Override
                public void onADLoad() {
                    // Bidding is settled before showAD so the win is reported before the ad is
                    // displayed. onAdLoad is raised only after the show call.
                    BidHelper.notifyBiddingWin(config, getRewardVideoAd());
                    getRewardVideoAd().showAD();
                    getAdListener().onAdLoad();
                    loaded = true;
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onVideoCached() {

                }

                // onAdShown runs on show, while the AD_EXPOSURE report waits for onADExpose.
                @Override
                public void onADShow() {
                    onAdShown();
                }

                @Override
                public void onADExpose() {
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    getAdListener().onReward();
                }

                @Override
                public void onADClick() {
                    getAdListener().onAdClick();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onVideoComplete() {
                    getAdListener().onAdComplete();
                }

                @Override
                public void onADClose() {
                    getAdListener().onAdDismiss();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                // Errors before onADLoad go to onAdLoadError, and errors after it go to
                // notifyShowError with false. AD_RETURN_FAIL is reported in both cases.
                @Override
                public void onError(com.qq.e.comm.util.AdError error) {
                    Log.e(GsonUtils.gsonString(error));

                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg())));
                    if (!loaded) {
                        getAdListener().onAdLoadError(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()));
                    } else {
                        notifyShowError(AdError.build(platform, adType, error.getErrorCode(), error.getErrorMsg()), platform, false);
                    }
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }
            };
            // The listener is given the ad right after construction, since onADLoad shows through
            // getRewardVideoAd().
            RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, posId, listener, true);
            listener.setRewardVideoAd(rewardVideoAD);
            // 设置服务端验证参数
            if (!TextUtils.isEmpty(userId)) {
                // Verification options are set only for a non-empty userId, with extraData as JSON
                // custom data.
                ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                        .setUserId(userId)
                        .setCustomData(GsonUtils.gsonString(extraData))
                        .build();
                rewardVideoAD.setServerSideVerificationOptions(options);
            }
            // Loading here ends in onADLoad, which shows the ad, so no separate show call follows.
            rewardVideoAD.loadAD();
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {
            final KsRewardVideoAd adThird = (KsRewardVideoAd) ad.getAd();
            // Landscape only when orientation is LANDSCAPE. Sound is always on.
            final KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == OrientationEnum.LANDSCAPE)
                    .videoSoundEnable(true)
                    .build();
            adThird.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    getAdListener().onAdDismiss();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

                @Override
                public void onAdClicked() {
                    getAdListener().onAdClick();
                    // 上报
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onVideoPlayEnd() {
                    getAdListener().onAdComplete();
                }

                // The int extra is passed as the error message string.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, String.valueOf(extra))));
                    notifyShowError(AdError.build(platform, adType, code, String.valueOf(extra)), platform, false);
                }

                @Override
                public void onVideoPlayStart() {
                    // 上报
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }

                @Override
                public void onVideoSkipToEnd(long playDurationMs) {

                }

                // Reward fires on every verify callback with no further check. Step verification
                // below is ignored.
                @Override
                public void onRewardVerify() {
                    getAdListener().onReward();
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }
            });
            // The interaction listener is set before this call.
            adThird.showRewardVideoAd(activity, videoPlayConfig);
        } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
            // Its listener was attached at load, so showing only needs a readiness check. If the
            // ad is not ready, notifyShowError gets true.
            WindRewardedVideoAd adThird = (WindRewardedVideoAd) ad.getAd();
            if (adThird.isReady()) {
                adThird.show(activity, null);
            } else {
                Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
            }
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // The handler class that loadAd chose picks the show call. The bid handler uses
            // isBidReady and showFromBid. The plain handler uses isReady and show. Both pass
            // userId and extraData as JSON.
            if (ad.getAd() instanceof MBBidRewardVideoHandler) {
                MBBidRewardVideoHandler adThird = (MBBidRewardVideoHandler) ad.getAd();
                if (adThird.isBidReady()) {
                    adThird.showFromBid(userId, GsonUtils.gsonString(extraData));
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                    notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                }
            } else if (ad.getAd() instanceof MBRewardVideoHandler) {
                MBRewardVideoHandler adThird = (MBRewardVideoHandler) ad.getAd();
                if (adThird.isReady()) {
                    adThird.show(userId, GsonUtils.gsonString(extraData));
                } else {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NOT_READY.rsp(platform, adType)));
                    notifyShowError(ErrorEnum.ERR_NOT_READY.rsp(platform, adType), platform, true);
                }
            }
        }
    }

    /**
     * 如果使用服务端激励回调功能请设置此项userId,默认为null
     */
    @Keep
    public void setUserId(String userId) {
        // Read by the next loadAd and showAd. Requests already started keep the value they were
        // given.
        this.userId = userId;
    }

    /**
     * 为服务端激励发放提供自定义数据
     */
    @Keep
    public void setExtraData(Map<String, String> extraData) {
        // Stores the caller's map itself. A null argument is replaced by an empty map, so loadAd
        // and showAd always find a map to write their four keys into.
        this.extraData = extraData;
        if (null == extraData) {
            this.extraData = new HashMap<>();
        }
    }

}
