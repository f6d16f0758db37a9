/*
 * Loads feed ads from one of four platforms chosen by the AdPosConfig, wraps each native object
 * the platform returns in a SingleFeedAd, and pushes any non-empty batch into AdPoolManager. It
 * then calls onAdLoad or onAdLoadError on the listener and reports the outcome through AdApi.
 * Later, showAd receives an AdInstance whose ad is that List<SingleFeedAd>, attaches interaction
 * callbacks for the platform and passes the list to onAdReadyShow. The size, count and mute fields
 * set in the constructor shape both phases. For YLH and MINTEGRAL, the click, exposure and close
 * callbacks are bound at load time in the same listener that holds the loaded ads, so showAd only
 * forwards those lists.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.ralbevel.ad.sdk.annotation.Keep;
import com.ad.sdk.config.CsjInitializer;
import com.ad.sdk.config.KsInitializer;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.ad.SingleFeedAd;
import com.ralbevel.ad.sdk.core.listener.FeedAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.BiddingType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.BidHelper;
import com.ralbevel.ad.sdk.listener.NativeAdListenerBase;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.util.DecimalUtils;
import com.ralbevel.ad.sdk.util.DensityUtils;
import com.ralbevel.ad.sdk.util.DeviceUtil;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.ralbevel.ad.sdk.constant.UrlConstants;

/**
 * 信息流广告
 */
@Keep
public class FeedAdLoader extends AdLoader<FeedAdListener> {

    /**
     * Requested ad width in pixels, always positive after construction. CSJ and YLH convert it to
     * dp, KS receives it as pixels, and MINTEGRAL gets the raw value.
     */
    private float expressWidth;

    /**
     * Requested height in pixels, never negative after construction. A value of 0 is kept and each
     * branch handles it: YLH swaps a zero dp height for -2, and MINTEGRAL sends 480 instead.
     */
    private float expressHeight;

    /**
     * Ads requested per load, at least 1. It is passed to every platform as its count or number
     * setting.
     */
    private int adCount;

    /**
     * Read by YLH when building VideoOption at load time and by KS as the inverse of
     * videoSoundEnable at show time. A change through setAutoPlayMuted therefore only affects
     * later loads or shows.
     */
    private boolean autoPlayMuted;

    /**
     * Passes width 0, height 0, count 1 and sound on. The main constructor then turns the width
     * into the screen width and keeps the height at 0.
     */
    @Keep
    public FeedAdLoader(Activity activity, long adPosId, FeedAdListener adListener) {
        this(activity, adPosId, 0, 0, 1, false, adListener);
    }

    /**
     * Clamps the inputs before storing them. For example, width -1, height -5 and count 0 become
     * the screen width, height 0 and count 1.
     */
    @Keep
    public FeedAdLoader(Activity activity, long adPosId, float expressWidth, float expressHeight, int adCount, boolean autoPlayMuted, FeedAdListener adListener) {
        super(activity, adPosId, adListener);
        if (expressWidth <= 0) {
            expressWidth = DeviceUtil.getScreenWidth(activity);
        }
        if (expressHeight < 0) {
            expressHeight = 0;
        }
        if (adCount < 1) {
            adCount = 1;
        }
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        this.adCount = adCount;
        this.autoPlayMuted = autoPlayMuted;
    }

    /**
     * Starts a load for the platform named in config. Results go into AdPoolManager and are
     * signalled through onAdLoad, failures through onAdLoadError. Each outcome is also reported
     * via AdApi.reportAdPlace. An unrecognised platform does nothing.
     */
    @Override
    protected void loadAd(final AdPosConfig config) {
        // Only the platform, slot id and bidding type are read from the config here. The config
        // itself is kept in callbacks for pooling and reports.
        final AdPlatformEnum platform = config.getPlatform();
        String posId = config.getPosId();
        final BiddingType biddingType = config.getBidding();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {//穿山甲
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setExpressViewAcceptedSize(DensityUtils.px2dp(activity, expressWidth), DensityUtils.px2dp(activity, expressHeight))
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .setAdCount(adCount)
                    .build();
            // CsjInitializer supplies the native loader for the activity, and the results come
            // back through the listener below.
            CsjInitializer.getAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // Null entries are skipped. When the list is null or has only nulls, nothing
                    // is pooled, yet onAdLoad and AD_RETURN_SUCCESS still fire. The listener can
                    // therefore see success with no new pooled ads.
                    List<SingleFeedAd> ads = new ArrayList<>();
                    if (list != null) {
                        for (TTNativeExpressAd bean : list) {
                            if (bean != null) {
                                ads.add(new SingleFeedAd(bean, platform));
                            }
                        }
                        if (!ads.isEmpty()) {
                            AdPoolManager.getInstance().pushAd(ads, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {//优量汇
            // YLH takes its size in dp, so the pixel fields are converted first.
            float widthDp = DensityUtils.px2dp(activity, expressWidth);
            float heightDp = DensityUtils.px2dp(activity, expressHeight);
            // The int cast in the next line truncates, so 360.7 dp becomes 360. A zero dp height
            // is replaced by -2 before the cast.
            heightDp = heightDp == 0 ? -2 : heightDp;
            ADSize adSize = new ADSize((int) widthDp, (int) heightDp);
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
                // This list lives in the anonymous listener and is shared by onADLoaded,
                // onADClicked and onADClosed. It is not cleared between callbacks, so it grows
                // with each onADLoaded call on this listener.
                private List<SingleFeedAd> ads = new ArrayList<>();

                @Override
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg())));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, adError.getErrorCode(), adError.getErrorMsg()));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    if (list != null) {
                        for (NativeExpressADView adView : list) {
                            if (adView != null) {
                                ads.add(new SingleFeedAd(adView, platform));
                            }
                        }
                        if (!ads.isEmpty()) {
                            AdPoolManager.getInstance().pushAd(ads, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                }

                // Rendering happens after the load, so the failure goes through notifyShowError
                // rather than onAdLoadError.
                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    Log.e(GsonUtils.gsonString(ErrorEnum.ERR_RENDER.rsp(platform, adType)));
                    notifyShowError(ErrorEnum.ERR_RENDER.rsp(platform, adType), platform, false);
                }

                // For YLH, the exposure callback is the point that both calls onAdShown and sends
                // AD_EXPOSURE.
                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    Log.dp(String.format("曝光成功：%s", platform.getId()));
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));

                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    // Finds the wrapper by reference equality with the clicked view. If none
                    // matches, the listener is not called, but AD_CLICK is still reported.
                    for (int i = 0, size = ads.size(); i < size; i++) {
                        if (ads.get(i).getAd() == nativeExpressADView) {
                            getAdListener().onAdClick(ads.get(i));
                            break;
                        }
                    }
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // Same identity lookup as for clicks. onAdDismiss fires only for a matching
                    // ad, while AD_CLOSE is always reported.
                    for (int i = 0, size = ads.size(); i < size; i++) {
                        if (ads.get(i).getAd() == nativeExpressADView) {
                            getAdListener().onAdDismiss(ads.get(i));
                            break;
                        }
                    }
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLOSE, adPosId));
                }

            });
            // The video options must be set before loadAD so that they apply to the ads in this
            // request.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 任何网络环境都自动播放视频
                    .setDetailPageMuted(false) // 视频详情页默认不静音
                    .build();
            nativeExpressAD.setVideoOption(videoOption);
            nativeExpressAD.loadAD(adCount);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {//快手
            // The KS scene takes the slot id as a long, parsed through DecimalUtils.parseLongSafe.
            // Its width and height stay in pixels, unlike the dp sizes used for CSJ and YLH.
            KsScene adScene = new KsScene.Builder(DecimalUtils.parseLongSafe(posId))
                    .setBackUrl(UrlConstants.RETURN_BACK_SCHEME)
                    .width((int) expressWidth)//单位像素
                    .height((int) expressHeight)//单位像素
                    .adNum(adCount)
                    .build();
            KsInitializer.getLoadManager().loadConfigFeedAd(adScene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, code, message));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> list) {
                    // Same handling as the CSJ branch: null entries are dropped, only a non-empty
                    // batch is pooled, and success is signalled either way.
                    List<SingleFeedAd> ads = new ArrayList<>();
                    if (list != null) {
                        for (KsFeedAd bean : list) {
                            if (bean != null) {
                                ads.add(new SingleFeedAd(bean, platform));
                            }
                        }
                        if (!ads.isEmpty()) {
                            AdPoolManager.getInstance().pushAd(ads, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }
            });
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {//mintegral
            // Holds the loaded ads for later click lookups and the handler set through
            // setNativeAd. It is shared by both the bidding and the non-bidding handler paths.
            NativeAdListenerBase nativeAdListener = new NativeAdListenerBase() {

                List<SingleFeedAd> ads = new ArrayList<>();

                @Override
                public void onAdLoaded(List<Campaign> list, int type) {
                    if (list != null) {
                        for (Campaign bean : list) {
                            if (bean != null) {
                                // Each campaign gets its own extras map that stores the handler
                                // from getNativeAd under KEY_HANDLER. This lets the SingleFeedAd
                                // reach the handler that loaded it.
                                Map<String, Object> extras = new HashMap<>();
                                extras.put(SingleFeedAd.KEY_HANDLER, getNativeAd());
                                ads.add(new SingleFeedAd(bean, platform, extras));
                            }
                        }
                        if (!ads.isEmpty()) {
                            AdPoolManager.getInstance().pushAd(ads, config);
                        }
                    }
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }

                @Override
                public void onAdLoadError(String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), message)));
                    getAdListener().onAdLoadError(AdError.build(platform, adType, ErrorEnum.ERR_LOAD_FAILD.getId(), message));
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_RETURN_FAIL, adPosId));
                }

                @Override
                public void onAdClick(Campaign campaign) {
                    // Matches by reference. If no pooled wrapper holds this campaign, onAdClick is
                    // called with null.
                    SingleFeedAd ad = null;
                    for (SingleFeedAd bean : ads) {
                        if (bean.getAd() == campaign) {
                            ad = bean;
                            break;
                        }
                    }
                    getAdListener().onAdClick(ad);
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                }

                @Override
                public void onAdFramesLoaded(List<Frame> list) {
                }

                @Override
                public void onLoggingImpression(int type) {
                    Log.dp(String.format("曝光成功：%s", platform.getId()));
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                }
            };
            // The base properties come from one of the two handler classes, chosen by biddingType.
            // The size, video support and ad count are then added to them.
            Map<String, Object> properties = biddingType == BiddingType.BIDDING
                    ? MBNativeHandler.getNativeProperties(null, posId)
                    : MBBidNativeHandler.getNativeProperties(null, posId);
            properties.put("native_video_width", expressWidth);
            // A zero height becomes 480. The width is always positive here because of the
            // constructor.
            properties.put("native_video_height", expressHeight == 0 ? 480 : expressHeight);
            properties.put("videoSupport", true);
            properties.put("ad_num", adCount);//广告加载个数
            // setNativeAd runs before setAdListener, so getNativeAd already returns the handler
            // when onAdLoaded fires. In bidding mode, BidHelper.bidNative receives this loader,
            // the config and the handler instead of load being called here.
            if (biddingType == BiddingType.BIDDING) {//mintegral bidding模式
                MBBidNativeHandler bidNativeHandler = new MBBidNativeHandler(properties, activity);
                nativeAdListener.setNativeAd(bidNativeHandler);
                bidNativeHandler.setAdListener(nativeAdListener);
                BidHelper.bidNative(this, config, bidNativeHandler);
            } else {
                MBNativeHandler nativeHandler = new MBNativeHandler(properties, activity);
                nativeAdListener.setNativeAd(nativeHandler);
                nativeHandler.setAdListener(nativeAdListener);
                nativeHandler.load();
            }
        }
    }

    @Override
    protected void showAd(AdInstance inst) {
        // The config is taken from the instance rather than from a field, so callbacks report
        // against the slot that actually loaded the ad.
        AdPosConfig config = inst.getConfig();
        final AdPlatformEnum platform = config.getPlatform();
        config.getPosId();
        // Unchecked cast that relies on loadAd having pooled a List<SingleFeedAd> for this
        // instance.
        List<SingleFeedAd> ads = (List<SingleFeedAd>) inst.getAd();
        if (platform == AdPlatformEnum.PLATFORM_CSJ) {//穿山甲
            // Each ad gets its own listeners, and item is captured so that every click or dislike
            // reports the exact wrapper involved.
            for (SingleFeedAd item : ads) {
                final TTNativeExpressAd adThird = (TTNativeExpressAd) item.getAd();
                adThird.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        getAdListener().onAdClick(item);
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                    }

                    // For CSJ, onAdShown runs here, while AD_EXPOSURE is sent from onRenderSuccess
                    // below.
                    @Override
                    public void onAdShow(View view, int type) {
                        onAdShown();
                    }

                    // A render failure at this stage is reported as a show error, not a load
                    // error.
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Log.e(GsonUtils.gsonString(AdError.build(platform, adType, code, message)));
                        notifyShowError(AdError.build(platform, adType, code, message), platform, false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.dp(String.format("曝光成功：%s", platform.getId()));
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                    }
                });
                // The dislike dialog is tied to the loader's activity. Its show, select and cancel
                // events map to the listener's three dislike callbacks.
                adThird.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        getAdListener().onDislikeShow();
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        getAdListener().onDislikeSelected(item, value);
                    }

                    @Override
                    public void onCancel() {
                        getAdListener().onDislikeDismiss();
                    }
                });
            }
            // Listeners are attached to every ad before the list is handed out, so no interaction
            // can happen before they exist.
            getAdListener().onAdReadyShow(ads);
        } else if (platform == AdPlatformEnum.PLATFORM_YLH) {//优量汇

            // YLH interaction callbacks were bound in loadAd, so this branch only forwards the
            // list.
            getAdListener().onAdReadyShow(ads);
        } else if (platform == AdPlatformEnum.PLATFORM_KS) {//快手
            for (SingleFeedAd item : ads) {
                final KsFeedAd adThird = (KsFeedAd) item.getAd();
                // Sound is the inverse of autoPlayMuted as read at show time. The config is also
                // set to start video on a mobile data connection.
                KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(!autoPlayMuted)//设置默认的视频播放声音开或关
                        .dataFlowAutoStart(true)//设置在4G网络的条件下是否自动播放
                        .build();
                adThird.setVideoPlayConfig(playConfig);
                adThird.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        getAdListener().onAdClick(item);
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_CLICK, adPosId));
                    }

                    @Override
                    public void onAdShow() {
                        Log.dp(String.format("曝光成功：%s", platform.getId()));
                        onAdShown();
                        AdApi.reportAdPlace(AdReport.fromAdSource(config, AdEventSign.AD_EXPOSURE, adPosId));
                    }

                    // A KS dislike click is forwarded only as onDislikeShow. No selection or
                    // dismiss event is sent for it.
                    @Override
                    public void onDislikeClicked() {
                        getAdListener().onDislikeShow();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
            }
            getAdListener().onAdReadyShow(ads);
        } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {//mintegral
            // MINTEGRAL clicks and impressions are handled by the load-time listener, so only the
            // list is forwarded.
            getAdListener().onAdReadyShow(ads);
        }
    }

    /**
     * Changes the mute setting for later calls. YLH reads it in loadAd and KS in showAd; ads
     * already loaded or shown keep their earlier setting.
     */
    @Keep
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        this.autoPlayMuted = autoPlayMuted;
    }

}
