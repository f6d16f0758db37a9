/*
 * Loads and shows banner ads from three ad platforms into a caller-supplied LinearLayout. For the
 * CSJ platform, loadAd fetches a real express ad and pushes it into AdPoolManager. For YLH and
 * Mintegral it pushes only a placeholder Object, and the real request is made later in showAd.
 * showAd takes an AdInstance taken from the pool, builds or renders that platform's banner view
 * and routes its callbacks to the BannerAdListener and to AdApi event reports. The setters must be
 * called before the load or show they should affect, and destroyAd releases whichever platform
 * objects are currently held.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.ralbevel.ad.sdk.annotation.Keep;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.BidHelper;
import com.ad.sdk.config.CsjInitializer;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.listener.BannerAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdSize;
import com.ralbevel.ad.sdk.enums.BiddingType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.util.DeviceUtil;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.List;
import com.ralbevel.ad.sdk.constant.ParamConstants;

/**
 * 横幅广告加载器
 */
@Keep
public class BannerAdLoader extends AdLoader<BannerAdListener> {

    /**
     * Target layout for every banner view; closeAd clears all of its children, not only views this
     * loader added.
     */
    private ViewGroup container;

    /**
     * Width in pixels used to size the YLH and Mintegral views; it is never zero or negative after
     * construction.
     */
    private int containerWidth;

    /**
     * Requested size; it may be null and is always resolved through AdSize.process before use.
     */
    private AdSize adSize;

    /**
     * Interval in milliseconds: YLH and Mintegral get it divided by 1000, so 30000 becomes a
     * 30-second refresh and the default 0 becomes 0. CSJ receives the raw value when its ad loads.
     */
    private int slideIntervalTime; // 滑动间隔时间
    /**
     * Read only on the Mintegral path.
     */
    private boolean allowShowCloseBtn;

    // 穿山甲
    private TTNativeExpressAd expressAd;
    // 优量汇
    private UnifiedBannerView ylhBannerView;
    // mintegral
    private MBBannerView mintegralBannerView;

    /**
     * Shortcut constructor that uses the full screen width and leaves the size to be resolved
     * later.
     */
    @Keep
    public BannerAdLoader(Activity activity, long adPosId, ViewGroup container, BannerAdListener adListener) {
        this(activity, adPosId, container, DeviceUtil.getScreenWidth(activity), null, adListener);
    }

    @Keep
    public BannerAdLoader(Activity activity, long adPosId, ViewGroup container, int containerWidth, AdSize adSize,
                          BannerAdListener adListener) {
        // The superclass is constructed first, so orientation is already set when it is checked
        // below.
        super(activity, adPosId, adListener);
        if (null == container) {
            throw new IllegalArgumentException("容器参数不能为null");
        }
        if (!(container instanceof LinearLayout)) {
            throw new IllegalArgumentException("容器必须是LinearLayout类型");
        }
        // A non-positive width, such as 0 or -1, falls back to the screen width.
        if (containerWidth <= 0) {
            containerWidth = DeviceUtil.getScreenWidth(activity);
        }
        // In landscape the width is capped, so 1920 becomes 1080 while 720 stays 720.
        if (orientation == OrientationEnum.LANDSCAPE) { // 横屏时限制最大宽度
            containerWidth = (int) Math.min(containerWidth, 1080.0F);
        }
        this.container = container;
        this.containerWidth = containerWidth;
        this.adSize = adSize;
    }

    /**
     * Only CSJ does a network load here; the other two platforms queue a placeholder so the pool
     * entry exists before showAd makes the real request.
     */
    @Override
    protected void loadAd(AdPosConfig adPosConfig) {
        AdPlatformEnum adPlatform = adPosConfig.getPlatform();
        String slotId = adPosConfig.getPosId();
        if (adPlatform == AdPlatformEnum.PLATFORM_CSJ) {
            // Resolves the banner's accepted width and height from adSize, which may be null.
            final AdSize realSize = AdSize.process(adSize,null);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slotId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(realSize.getWidth(), realSize.getHeight())
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            TTAdNative adNative = CsjInitializer.getAdNative(activity);
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    try {
                        // Only the first ad is used; an empty or null list throws inside this try
                        // block and is reported as ERR_NO_AD.
                        TTNativeExpressAd expressAd = ads.get(0);
                        expressAd.setSlideIntervalTime(slideIntervalTime);
                        // *******推入广告池*******
                        AdPoolManager.getInstance().pushAd(expressAd,adPosConfig);
                        // *********************
                        getAdListener().onAdLoad();
                        AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(GsonUtils.gsonString(ErrorEnum.ERR_NO_AD.rsp(adPlatform, adType)));
                        getAdListener().onAdLoadError(ErrorEnum.ERR_NO_AD.rsp(adPlatform, adType));
                        AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_FAIL, adPosId));
                    }
                }
                @Override
                public void onError(int code, String message) {
                    Log.e(GsonUtils.gsonString(AdError.build(adPlatform, adType, code, message)));
                    getAdListener().onAdLoadError(AdError.build(adPlatform, adType, code, message));
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_FAIL, adPosId));
                }
            });
        } else if (adPlatform == AdPlatformEnum.PLATFORM_YLH) {
            // *******推入广告池*******
            AdPoolManager.getInstance().pushAd(new Object(), adPosConfig);
            // *********************
        } else if (adPlatform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // *******推入广告池*******
            AdPoolManager.getInstance().pushAd(new Object(), adPosConfig);
            // *********************
        }
    }

    /**
     * Entry point for an AdInstance taken from the pool; its config decides which platform branch
     * runs.
     */
    @Override
    protected void showAd(AdInstance adInstance) {
        // Releases any view held from an earlier show, so that a second show does not leave two
        // live banners.
        this.destroyAd(); // 先清理之前的
        // 显示
        AdPosConfig adPosConfig = adInstance.getConfig();
        AdPlatformEnum adPlatform = adPosConfig.getPlatform();
        String slotId = adPosConfig.getPosId();
        if (adPlatform == AdPlatformEnum.PLATFORM_CSJ) {
            // Only a CSJ pool entry holds a real ad object, so only this branch casts getAd().
            expressAd = (TTNativeExpressAd) adInstance.getAd();
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdShow(View view, int type) {
                    onAdShown();
                }
                @Override
                public void onAdClicked(View view, int type) {
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_CLICK, adPosId));
                }
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The view is not attached while the activity is finishing, and then no
                    // exposure is reported.
                    if (!activity.isFinishing()) {
                        // Clears the container first so that the rendered view replaces the old
                        // banner instead of stacking below it; exposure is reported here, on
                        // render, not in onAdShow.
                        closeAd();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        container.addView(view, params);
                        AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_EXPOSURE, adPosId));
                    }
                }
                @Override
                public void onRenderFail(View view, String message, int code) {
                    Log.e(GsonUtils.gsonString(AdError.build(adPlatform, adType, code, message)));
                    notifyShowError(AdError.build(adPlatform, adType, code, message), adPlatform, true); // 抛出异常，外部展示下一个
                }
            });
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    getAdListener().onDislikeShow();
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Removes the banner from the layout before telling the listener which dislike
                    // reason was chosen.
                    closeAd();
                    getAdListener().onDislikeSelected(value);
                }

                @Override
                public void onCancel() {
                    getAdListener().onDislikeDismiss();
                }
            });
            // Rendering is asynchronous; the view reaches the container only through
            // onRenderSuccess.
            expressAd.render();
        } else if (adPlatform == AdPlatformEnum.PLATFORM_YLH) {
            // For YLH, load and display happen together, so the load success, bidding win and
            // shown events all fire from onADReceive.
            UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
                @Override
                public void onADReceive() { // 横幅广告加载成功
                    // win
                    BidHelper.notifyBiddingWin(adPosConfig, ylhBannerView);
                    // event
                    getAdListener().onAdLoad();
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }
                @Override
                public void onADExposure() { // 横幅广告展示后回调。
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_EXPOSURE, adPosId));
                }
                @Override
                public void onADClosed() { // 横幅广告被用户手动关闭时回调。
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_CLOSE, adPosId));
                }
                @Override
                public void onADClicked() { // 横幅广告被点击时回调。
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_CLICK, adPosId));
                }
                @Override
                public void onADLeftApplication() {
                }
                @Override
                public void onNoAD(com.qq.e.comm.util.AdError adError) {
                    // 横幅广告加载错误
                    Log.e(GsonUtils.gsonString(AdError.build(adPlatform, adType, adError.getErrorCode(), adError.getErrorMsg())));
                    notifyShowError(AdError.build(adPlatform, adType, adError.getErrorCode(), adError.getErrorMsg()), adPlatform, true); // 抛出异常，外部展示下一个
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_FAIL, adPosId));
                }
            };
            // Because ylhBannerView is assigned here, before loadAD starts, the callback can pass
            // the view to BidHelper.
            ylhBannerView = new UnifiedBannerView(activity, slotId, adListener);
            ylhBannerView.setRefresh(slideIntervalTime/1000);
            closeAd();
            // The view is added before loading, sized to containerWidth by containerWidth divided
            // by the default aspect ratio, rounded up.
            container.addView(ylhBannerView, new LinearLayout.LayoutParams(containerWidth, (int)Math.ceil(containerWidth/ParamConstants.ASPECT_RATIO_DEFAULT)));
            ylhBannerView.loadAD();
        } else if (adPlatform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
            // Read before the view is built; it decides below whether the view loads itself or
            // goes through BidHelper.
            BiddingType biddingType = adPosConfig.getBidding();
            final AdSize realSize = AdSize.process(adSize,null);
            // 自定义广告事件接口
            com.mbridge.msdk.out.BannerAdListener adListener = new com.mbridge.msdk.out.BannerAdListener() {
                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds) { // 广告加载成功
                    getAdListener().onAdLoad();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_SUCCESS, adPosId));
                }
                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String errorMsg) { // 广告加载失败
                    ErrorEnum error = ErrorEnum.ERR_LOAD_FAILD;
                    Log.e(GsonUtils.gsonString(AdError.build(adPlatform, adType, error.getId(), errorMsg)));
                    notifyShowError(AdError.build(adPlatform, adType, error.getId(), errorMsg), adPlatform, true); // 抛出异常，外部展示下一个
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_FAIL, adPosId));
                }
                @Override
                public void onLogImpression(MBridgeIds mBridgeIds) { // 广告开始展示
                    onAdShown();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_EXPOSURE, adPosId));
                }
                @Override
                public void onClick(MBridgeIds mBridgeIds) { // 广告点击
                    getAdListener().onAdClick();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_CLICK, adPosId));
                }
                @Override
                public void onLeaveApp(MBridgeIds mBridgeIds) {
                }
                @Override
                public void showFullScreen(MBridgeIds mBridgeIds) {
                }
                @Override
                public void closeFullScreen(MBridgeIds mBridgeIds) {
                }
                @Override
                public void onCloseBanner(MBridgeIds mBridgeIds) { // 关闭广告
                    getAdListener().onAdDismiss();
                    AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_CLOSE, adPosId));
                }
            };
            // Mintegral also loads at show time, and the shown event waits for onLogImpression
            // rather than load success.
            mintegralBannerView = new MBBannerView(activity);
            // 初始化banner尺寸，类型以及广告位id
            mintegralBannerView.init(new BannerSize(5,realSize.getWidth(), realSize.getHeight()), null, slotId);
            // 设置是否展示关闭按钮
            mintegralBannerView.setAllowShowCloseBtn(allowShowCloseBtn);
            // 设置刷新时间，单位是秒
            mintegralBannerView.setRefreshTime(slideIntervalTime/1000);
            // 广告事件结果监听
            mintegralBannerView.setBannerAdListener(adListener);
            // Old children are cleared before the new view is added, as on the other two paths.
            closeAd();
            // Height comes from the resolved size scaled to containerWidth.
            container.addView(mintegralBannerView, new LinearLayout.LayoutParams(containerWidth, realSize.getRealHeight(containerWidth)));
            // In bidding mode BidHelper receives this loader, the view and the size and drives the
            // load; otherwise the view loads directly.
            if (biddingType == BiddingType.BIDDING) {
                BidHelper.bidBanner(this, adPosConfig, mintegralBannerView, realSize);
            } else {
                mintegralBannerView.load();
            }
        }
    }

    /**
     * Takes effect only for loads and shows that start after the call.
     */
    @Keep
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    @Keep
    public void setAllowShowCloseBtn(boolean allowShowCloseBtn) {
        this.allowShowCloseBtn = allowShowCloseBtn;
    }

    /**
     * Only detaches views; platform objects stay alive until destroyAd.
     */
    @Keep
    public void closeAd() {
        // 移除布局
        container.removeAllViews();
    }

    /**
     * Each platform object that has been assigned is destroyed or released. The fields keep their
     * references afterwards, and showAd calls this method before every show.
     */
    @Keep
    public void destroyAd() {
        if (null != expressAd) {
            expressAd.destroy();
        }
        if (null != ylhBannerView) {
            ylhBannerView.destroy();
        }
        if (null != mintegralBannerView) {
            mintegralBannerView.release();
        }
    }
}
