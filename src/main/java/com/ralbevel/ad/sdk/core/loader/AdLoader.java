/*
 * Loads and shows ads for one aggregated ad position across several ad platforms. A server policy
 * splits the position's ad sources into ordered groups, and a stored cursor marks which group is
 * being requested. load() only prefetches ads into a shared pool. loadAndShow() shows a pooled ad
 * at once, or requests groups one at a time: an inner CountDownTimer polls the pool every 200 ms
 * and moves to the next group when a group's wait runs out, while an outer timer caps the whole
 * attempt. Ads whose platform failed to initialize are dropped, and the flow recurses to the next
 * candidate. Listeners, the cursor store, the ad pool and the policy cache are shared by every
 * loader of the same ad type, and results reach the app through onAdShow, onAdShowError and
 * onAdLoadError.
 */
package com.ralbevel.ad.sdk.core.loader;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

import com.ralbevel.ad.sdk.annotation.Keep;
import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.cache.AdPoolManager;
import com.ralbevel.ad.sdk.cache.AdSourceCache;
import com.ralbevel.ad.sdk.cache.AppConfigCache;
import com.ralbevel.ad.sdk.cache.CursorStore;
import com.ad.sdk.config.AdDesignHolder;
import com.ad.sdk.config.CsjInitializer;
import com.ad.sdk.config.KsInitializer;
import com.ad.sdk.config.MintegralInitializer;
import com.ad.sdk.config.SigmobInitializer;
import com.ad.sdk.config.YlhInitializer;
import com.ralbevel.ad.sdk.core.ad.AdInstance;
import com.ralbevel.ad.sdk.core.listener.AdListener;
import com.ralbevel.ad.sdk.core.listener.BannerAdListener;
import com.ralbevel.ad.sdk.core.listener.FeedAdListener;
import com.ralbevel.ad.sdk.core.listener.FullScreenAdListener;
import com.ralbevel.ad.sdk.core.listener.InterstitialAdListener;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.config.AdAppConfig;
import com.ralbevel.ad.sdk.config.AdPosConfig;
import com.ralbevel.ad.sdk.config.AppConfig;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.report.EventRecord;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.enums.OrientationEnum;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.network.api.AdApi;
import com.ralbevel.ad.sdk.rx.listener.ErrorListener;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.util.ToastUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ralbevel.ad.sdk.enums.AdPlatformEnum.PLATFORM_SDK;

/**
 * T is the listener type that matches the concrete subclass; the subclass supplies loadAd for one
 * source config and showAd for one pooled ad.
 */
public abstract class AdLoader<T extends AdListener> {

    public long adPosId;
    public Activity activity;

    /**
     * Storage key for this type's group cursor; every loader of the same type uses the same
     * constant key, so they share one cursor.
     */
    protected String cursorKey;
    /**
     * Set by the constructor from the concrete subclass; for a subclass outside the six known ones
     * it stays null, and so does cursorKey.
     */
    protected AdType adType;
    protected OrientationEnum orientation;

    /**
     * Poll interval of the inner timer: every 200 ms it checks whether any requested ad has
     * reached the pool.
     */
    private static final long TICK_MS = 200L;
    /**
     * Outer deadline used by startOuterTimerOnce when no policy is held in memory.
     */
    private static final int DEFAULT_TIMEOUT_MS = 3000;
    /**
     * loadAndShowRecursive gives up once its counter passes this, so the eleventh call in one
     * attempt reports ERR_NO_AD.
     */
    private static final int MAX_RECURSE_COUNT = 10;

    /**
     * Listeners are static, one per ad type: constructing or updating any loader of a type
     * replaces the listener that every other loader of that type reports to.
     */
    private static SplashAdListener splashListener;
    private static RewardAdListener rewardListener;
    private static FullScreenAdListener fullScreenListener;
    private static InterstitialAdListener interstitialListener;
    private static BannerAdListener bannerListener;
    private static FeedAdListener feedListener;

    /**
     * Static, so the app config fetch and the APP_OPEN report in onAdShown happen only for the
     * first ad shown in the process, whatever its type.
     */
    private static boolean firstOpen = true;
    private OuterTimer outerTimer;
    private InnerTimer innerTimer;
    /**
     * Set only by OuterTimer.onFinish. The outer timer reports nothing itself, so the timeout
     * takes effect when the inner timer next ticks or finishes, or when loadAndShowRecursive runs.
     */
    private boolean outerTimeout = false;
    /**
     * Set when a pooled ad's platform failed to initialize. While it is set, policy callbacks
     * continue through loadAndShowRecursive instead of restarting loadAndShow, and together with
     * outerTimeout it ends the recursion.
     */
    private boolean platformUnavailable = false;
    /**
     * Keeps startOuterTimerOnce from restarting the outer deadline for each skipped ad; only
     * resetTimers clears it.
     */
    private boolean timerStarted = false;
    /**
     * Shared by the recursive calls of one attempt and zeroed by resetTimers.
     */
    private AtomicInteger recurseCount = new AtomicInteger(0);
    /**
     * True while a failed show is being retried; see tryAgain.
     */
    private boolean tryAgain = false;

    public AdLoader(Activity activity, Long adPosId, T t) {
        this.activity = activity;
        // Unboxing happens here, before the range check, so a null adPosId throws
        // NullPointerException rather than the IllegalArgumentException below.
        this.adPosId = adPosId;
        if (adPosId <= 0) {
            throw new IllegalArgumentException("无效的聚合广告位ID");
        } else {
            if (t == null) {
                throw new IllegalArgumentException("事件参数不能为null");
            } else {
                // The concrete subclass picks the type, the cursor key and the static listener
                // slot; the checked cast throws ClassCastException when t is not that type's
                // listener.
                if (this instanceof SplashAdLoader) {
                    adType = AdType.SPLASH;
                    cursorKey = "key_splash_cursor";
                    splashListener = (SplashAdListener) t;
                } else if (this instanceof RewardAdLoader) {
                    adType = AdType.REWARDED;
                    cursorKey = "key_reward_cursor";
                    rewardListener = (RewardAdListener) t;
                } else if (this instanceof FullScreenAdLoader) {
                    adType = AdType.FULLSCREEN;
                    cursorKey = "key_full_screen_cursor";
                    fullScreenListener = (FullScreenAdListener) t;
                } else if (this instanceof InterstitialAdLoader) {
                    adType = AdType.INTERSTITIAL;
                    cursorKey = "key_interstitial_cursor";
                    interstitialListener = (InterstitialAdListener) t;
                } else if (this instanceof BannerAdLoader) {
                    adType = AdType.BANNER;
                    cursorKey = "key_banner_cursor";
                    bannerListener = (BannerAdListener) t;
                } else if (this instanceof FeedAdLoader) {
                    adType = AdType.FEED;
                    cursorKey = "key_feed_cursor";
                    feedListener = (FeedAdListener) t;
                }

                // Only SCREEN_ORIENTATION_LANDSCAPE maps to LANDSCAPE; every other requested
                // value, including sensor or reverse landscape and unspecified, counts as
                // PORTRAIT. setOrientation can replace the result.
                orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? OrientationEnum.LANDSCAPE : OrientationEnum.PORTRAIT;
            }
        }
    }

    /**
     * Prefetches ads without showing them. When the SDK has no app config or the app is disabled,
     * it returns without any callback, so the caller gets no signal in those cases.
     */
    @Keep
    public void load() {
        Log.dp("load");

        //SDK参数初始化失败直接返回
        if (AdDesignSDK.getAdApp() == null) {
            return;
        }

        //聚合广告应用没有启用直接返回
        if (!AdDesignSDK.getAdApp().isEnabled()) {
            return;
        }

        //重置广告槽组游标位置
        CursorStore.getInstance().resetCursor(this.cursorKey);
        //清理广告池
        AdPoolManager.getInstance().clean(this.adPosId);
        //存储当前广告模式
        CursorStore.getInstance().logCursor(this.adType, this.cursorKey);
        // Counted after clean, so it reflects only what the pool still holds for this position.
        int size = AdPoolManager.getInstance().countAds(this.adPosId);

        //快开模式
        if (this instanceof SplashAdLoader && AdDesignSDK.getConfig().isSplashFasterMode()) {
            // Splash fast path. A saved policy lets loading start without waiting for the network:
            // putItem copies it into the in-memory cache so that getItem and getConfigsAt see it,
            // and loadGroup requests the next group without timers, leaving the ads in the pool
            // for a later show.
            AdAppConfig policy = AdSourceCache.getInstance().loadItem(this.adPosId);
            if (policy != null) {   //有缓存
                AdSourceCache.getInstance().putItem(this.adPosId, policy);
                if (policy.isEnabled()) {   //广告位已开启
                    loadGroup(policy, AdSourceCache.getInstance().countConfigs(policy), CursorStore.getInstance().getCursor(cursorKey));
                }

                //刷新广告策略配置
                refreshPolicy();
                // The refreshed policy replaces the saved one only when its answer arrives.
                return;
            }
        }

        //加载广告槽的填充
        if (size > 0) {
            // When the pool already holds an ad, refillPoolFiltered fetches a policy only if
            // exactly one ad is left, and then skips loading for splash and banner. With an empty
            // pool, refillPool fetches the policy and loads the first group for every type.
            refillPoolFiltered();
        } else {
            refillPool();
        }
    }

    /**
     * Same as loadAndShow; load() alone never displays anything.
     */
    @Keep
    public void show() {
        loadAndShow();
    }

    /**
     * Shows an ad as soon as one is available. Unlike load(), every early exit reports
     * onAdShowError, and splash gets its own error when the SDK app config is missing.
     */
    @Keep
    public void loadAndShow() {
        Log.dp("loadAndShow");
        //SDK参数初始化失败直接返回
        if (AdDesignSDK.getAdApp() == null) {
            // Cancels any timers and clears the flags left from an earlier attempt before the
            // error is reported.
            resetTimers();
            if (adType == AdType.SPLASH) {
                notifyShowError(ErrorEnum.ERR_SHOW_SPLASH_NEED_DELAY.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
            } else {
                notifyShowError(ErrorEnum.ERR_INIT_DY_SDK.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
            }
            return;
        }

        //聚合广告应用没有启用直接返回
        if (!AdDesignSDK.getAdApp().isEnabled()) {
            resetTimers();
            notifyShowError(ErrorEnum.ERR_APP_NO_ENABLED.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
            return;
        }

        //重置广告槽组游标位置
        CursorStore.getInstance().resetCursor(this.cursorKey);
        //清理广告池
        AdPoolManager.getInstance().clean(this.adPosId);
        //存储当前广告模式
        CursorStore.getInstance().logCursor(this.adType, this.cursorKey);
        int size = AdPoolManager.getInstance().countAds(this.adPosId);

        //广告槽池子中不为空，直接展示广告
        if (size > 0) {
            //拿到要展示的广告
            AdInstance ad = AdPoolManager.getInstance().peekAd(this.adPosId);

            //获取当前广告的平台
            AdPlatformEnum platform = ad.getConfig().getPlatform();
            // An ad whose platform failed to initialize can't be shown. The group timer is
            // stopped, the ad is dropped, the outer deadline is started once, and
            // loadAndShowRecursive tries the next candidate.
            if (!AdDesignHolder.isInitSuccess(platform)) {
                if (innerTimer != null) {
                    innerTimer.cancel();
                }
                Log.ep(platform.getId() + "平台不可用，自动展示下一个广告...");
                platformUnavailable = true;
                // 从广告池中移除不可用平台的广告
                removeFromPool(ad);
                // 启动外层定时器（兜底）
                startOuterTimerOnce();
                // 跳过不可用平台，继续递归获取下一个
                loadAndShowRecursive(recurseCount);
                return;
            }

            // 平台正常，取消计时器
            resetTimers();

            showPlatformToast(platform);

            Log.dp(String.format("当前广告展示中[%s]：", adType.getId()) + ad);
            // Removed before showAd runs, so a show that throws does not leave the same ad to be
            // picked again by the loadAndShow that tryAgain starts.
            removeFromPool(ad);

            //展示广告
            showAdSafely(ad);
        } else {
            //记录当前槽组游标位置
            int cursor = CursorStore.getInstance().getCursor(this.cursorKey);
            // getItem reads only the in-memory policy; a saved copy is used only in the splash
            // fast path below.
            AdAppConfig policy = AdSourceCache.getInstance().getItem(this.adPosId);
            int groupCount = AdSourceCache.getInstance().countConfigs(policy);
            Log.dp(String.format("当前策略组数量[%s]：size = %s，cursor = %s", adType.getId(), groupCount, 0));

            if (policy != null) {
                //广告槽开关没开启直接返回
                if (!policy.isEnabled()) {
                    // A disabled position fails at once instead of requesting groups.
                    notifyShowError(ErrorEnum.ERR_POS_NO_ENABLED.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                    return;
                }

                // Advances the cursor, starts the inner and outer timers and requests that group;
                // the inner timer then shows whatever reaches the pool first.
                loadPolicyGroup(policy, groupCount, cursor);
            } else {
                //快开模式
                if (this instanceof SplashAdLoader && AdDesignSDK.getConfig().isSplashFasterMode()) {
                    // Here, unlike in load(), the saved policy's group is timed through
                    // loadPolicyGroup, and the policy is then refreshed in the background without
                    // clearing the one in use.
                    AdAppConfig savedPolicy = AdSourceCache.getInstance().loadItem(adPosId);
                    if (savedPolicy != null) {   //有缓存
                        AdSourceCache.getInstance().putItem(adPosId, savedPolicy);
                        if (!savedPolicy.isEnabled()) {   //广告位未开启
                            notifyShowError(ErrorEnum.ERR_POS_NO_ENABLED.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                            return;
                        }

                        // 已有平台不可用时，直接递归展示下一个
                        if (platformUnavailable) {
                            loadAndShowRecursive(recurseCount);
                            return;
                        }

                        int savedGroupCount = AdSourceCache.getInstance().countConfigs(savedPolicy);
                        loadPolicyGroup(savedPolicy, savedGroupCount, cursor);

                        //过程中获取更新广告策略
                        refreshPolicy();
                    } else {
                        //发起广告策略请求，获取完以后立刻展示
                        requestPolicy(true);
                    }
                } else {
                    //发起广告策略请求，获取完以后立刻展示
                    requestPolicy(true);
                }
            }
        }
    }

    /**
     * Next-candidate step used after an ad is skipped. The shared counter is incremented before
     * the exit check, so each call counts toward MAX_RECURSE_COUNT. Unlike loadAndShow, it does
     * not check whether the policy is enabled, and it starts only the inner timer; whatever outer
     * deadline is already running stays as it is.
     */
    protected void loadAndShowRecursive(AtomicInteger recurseCount) {
        recurseCount.incrementAndGet();
        Log.dp(String.format("loadAndShow：%s", recurseCount));

        //重置广告槽组游标位置
        CursorStore.getInstance().resetCursor(this.cursorKey);
        //清理广告池
        AdPoolManager.getInstance().clean(this.adPosId);
        //存储当前广告模式
        CursorStore.getInstance().logCursor(this.adType, this.cursorKey);
        int size = AdPoolManager.getInstance().countAds(this.adPosId);

        // 平台不可用且外层定时器已超时，或递归次数超限 → 直接报错退出，终止递归
        if ((platformUnavailable && outerTimeout) || recurseCount.get() > MAX_RECURSE_COUNT) {
            Log.ep("递归结束");
            // resetTimers zeroes the counter and clears the flags, so the next attempt starts
            // fresh.
            resetTimers();
            notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
            return;
        }

        if (size > 0) {
            //拿到要展示的广告
            AdInstance ad = AdPoolManager.getInstance().peekAd(this.adPosId);

            //获取当前广告的平台
            AdPlatformEnum platform = ad.getConfig().getPlatform();
            if (!AdDesignHolder.isInitSuccess(platform)) {
                if (innerTimer != null) {
                    innerTimer.cancel();
                }
                Log.ep(platform.getId() + "平台不可用，自动展示下一个广告...");
                platformUnavailable = true;
                // 从广告池中移除不可用平台的广告
                removeFromPool(ad);
                // 跳过不可用平台，继续递归获取下一个
                loadAndShowRecursive(recurseCount);
                return;
            }

            // 平台正常，取消计时器
            resetTimers();

            showPlatformToast(platform);

            Log.dp(String.format("当前广告展示中[%s]：", adType.getId()) + ad);
            removeFromPool(ad);

            //展示广告
            showAdSafely(ad);
        } else {
            //记录当前槽组游标位置
            int cursor = CursorStore.getInstance().getCursor(this.cursorKey);
            AdAppConfig policy = AdSourceCache.getInstance().getItem(this.adPosId);
            int groupCount = AdSourceCache.getInstance().countConfigs(policy);
            Log.dp(String.format("当前策略组数量[%s]：size = %s，cursor = %s", adType.getId(), groupCount, cursor));

            if (policy != null) {
                // A policy with no groups ends the attempt here instead of requesting a group.
                if (groupCount == 0) {
                    notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                    return;
                }

                //加载广告操作
                cursor += 1;
                // The advanced cursor is stored before the group is requested, because
                // InnerTimer.onFinish reads it to decide whether another group exists.
                CursorStore.getInstance().saveCursor(cursorKey, cursor);
                List<AdPosConfig> list = AdSourceCache.getInstance().getConfigsAt(adPosId, cursor);

                //开启组内计时器
                long groupWaitMs = (long) (policy.getAdPolicy().getParallelRequestTime() * 1000L);
                Log.ep(String.format("正在开启组内计时器：future = %s，tick = %s", groupWaitMs, TICK_MS));
                // An existing timer is cancelled and restarted with the duration it was built
                // with, because CountDownTimer.start() reuses that duration; groupWaitMs only
                // sizes a new timer. For example, parallelRequestTime 1.5 gives 1500 ms, which is
                // about seven 200 ms polls.
                if (innerTimer == null) {
                    innerTimer = new InnerTimer(groupWaitMs, TICK_MS);
                    innerTimer.start();
                } else {
                    innerTimer.cancel();
                    innerTimer.start();
                }

                //通知底层开始加载
                for (AdPosConfig adPosConfig : list) {
                    // Disabled sources are skipped. Each started request is reported as
                    // AD_REQUEST, even when loadAdSafely caught an exception and reported
                    // AD_RETURN_FAIL first.
                    if (adPosConfig.isEnabled()) {
                        Log.dp(String.format("当前广告加载中[%s]：", adType.getId()) + GsonUtils.gsonString(adPosConfig));
                        //执行加载广告操作
                        loadAdSafely(adPosConfig);
                        AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_REQUEST, adPosId));
                    }
                }
            } else {
                //发起广告策略请求，获取完以后立刻展示
                requestPolicy(true);
            }
        }
    }

    /**
     * Runs once an ad is visible. Nothing happens for a finishing activity; otherwise it ends any
     * retry, notifies the app and tops up the pool for the next show.
     */
    protected void onAdShown() {
        if (activity.isFinishing()) {
            return;
        }
        tryAgain = false;
        getAdListener().onAdShow();

        //刷新广告槽填充，准备下一个
        refillPoolFiltered();

        //首次展示时获取应用配置并上报app_open事件
        if (firstOpen) {
            // Cleared before the request, so a failed fetch is not repeated on later shows;
            // onError only logs.
            firstOpen = false;
            AdApi.fetchApp(AdDesignSDK.getConfig().getAppId(), new ErrorListener<ApiResponse<AppConfig>>() {
                @Override
                public void onNext(ApiResponse<AppConfig> rsp) {
                    // Replaces the SDK's app config, which load and loadAndShow check for null and
                    // for isEnabled.
                    AdDesignSDK.setAdApp(rsp.getData());
                    AppConfigCache.getInstance().saveMediaConfig(rsp.getData());
                    AdApi.reportUserBehavior(EventRecord.fromEvent(AdEventSign.APP_OPEN));
                }

                @Override
                public void onError(ApiResponse rsp) {
                    Log.ep(String.format("获取配置信息失败：%s", GsonUtils.gsonString(rsp)));
                }
            });
        }
    }

    /**
     * Single exit for show failures. With tryAgain true the failure goes to tryAgain, which may
     * retry; otherwise the app gets onAdShowError and the pool is refilled. Nothing happens once
     * the activity is finishing, so no callback reaches a closing screen.
     */
    protected void notifyShowError(AdError error, AdPlatformEnum platformEnum, boolean tryAgain) {
        if (activity.isFinishing()) {
            return;
        }

        if (tryAgain) {
            // tryAgain receives no exception here, so the error passed in is dropped, and a fresh
            // ERR_SHOW_FAILD response is built if the failure is reported.
            tryAgain(platformEnum, null);
        } else {
            // The error reaches the app, so any retry is over.
            this.tryAgain = false;
            getAdListener().onAdShowError(error);
            //尝试刷新广告槽填充，准备下一个
            refillPoolFiltered();
        }
    }

    /**
     * Exceptions from popAd are printed and swallowed, so a failed removal never stops a show or a
     * skip.
     */
    protected <T extends AdInstance> void removeFromPool(T t) {
        try {
            AdPoolManager.getInstance().popAd(t, adPosId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In debug builds only, a toast shows which platform served the ad.
     */
    protected void showPlatformToast(AdPlatformEnum platformEnum) {
        if (AdDesignApp.isDebug()) {
            ToastUtils.showToast(activity, platformEnum.getId());
        }
    }

    //子类重写加载具体广告方法
    protected abstract void loadAd(AdPosConfig adPosConfig);
    //子类重写展示具体广告方法
    protected abstract void showAd(AdInstance ad);

    /**
     * Replaces the orientation the constructor derived from the activity.
     */
    @Keep
    public void setOrientation(OrientationEnum orientation) {
        this.orientation = orientation;
    }

    @Keep
    public OrientationEnum getOrientation() {
        return orientation;
    }

    /**
     * Returns the static listener for this loader's type, which reflects the latest constructor or
     * updateListener call for that type; any other subclass gets null.
     */
    @Keep
    public T getAdListener() {
        if (this instanceof SplashAdLoader) {
            return (T) splashListener;
        } else if (this instanceof RewardAdLoader) {
            return (T) rewardListener;
        } else if (this instanceof FullScreenAdLoader) {
            return (T) fullScreenListener;
        } else if (this instanceof InterstitialAdLoader) {
            return (T) interstitialListener;
        } else if (this instanceof BannerAdLoader) {
            return (T) bannerListener;
        } else if (this instanceof FeedAdLoader) {
            return (T) feedListener;
        }

        return null;
    }

    /**
     * Replaces the listener for every loader of this type. The casts check the runtime type, so a
     * listener of the wrong kind throws ClassCastException.
     */
    @Keep
    public void updateListener(T t) {
        if (this instanceof SplashAdLoader) {
            splashListener = (SplashAdListener) t;
        } else if (this instanceof RewardAdLoader) {
            rewardListener = (RewardAdListener) t;
        } else if (this instanceof FullScreenAdLoader) {
            fullScreenListener = (FullScreenAdListener) t;
        } else if (this instanceof InterstitialAdLoader) {
            interstitialListener = (InterstitialAdListener) t;
        } else if (this instanceof BannerAdLoader) {
            bannerListener = (BannerAdListener) t;
        } else if (this instanceof FeedAdLoader) {
            feedListener = (FeedAdListener) t;
        }
    }

    /**
     * Retries once: the first show failure for a type in getTryAgainAdTypes sets the flag and
     * calls loadAndShow again, and a second failure while the flag is set is reported. A null set
     * disables retrying, and onAdShown or a reported show error clears the flag.
     */
    private void tryAgain(AdPlatformEnum platform, Exception e) {
        Log.ep(String.format("tryAgain：platform=%s，tryAgain=%s", platform, tryAgain));
        if (tryAgain) {
            //已经在重试了，再报错直接返回
            tryAgain = false;
            // With an exception, the error keeps ERR_SHOW_FAILD's id but carries the exception's
            // message; without one, the enum's own response is used. Each branch below makes the
            // same choice.
            if (e == null) {
                notifyShowError(ErrorEnum.ERR_SHOW_FAILD.rsp(platform, adType), platform, false);
            } else {
                notifyShowError(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), e.getMessage()), platform, false);
            }
        } else {
            //重试模式的广告位枚举
            Set<AdType> types = AdDesignSDK.getConfig().getTryAgainAdTypes();
            if (types == null) {
                tryAgain = false;
                if (e == null) {
                    notifyShowError(ErrorEnum.ERR_SHOW_FAILD.rsp(platform, adType), platform, false);
                } else {
                    notifyShowError(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), e.getMessage()), platform, false);
                }
            } else {
                if (types.contains(adType)) {
                    tryAgain = true;
                    // loadAndShow restarts from a reset cursor and a cleaned pool. The failed ad
                    // was already removed, so either another pooled ad is shown or a fresh group
                    // request follows.
                    loadAndShow();
                } else {
                    tryAgain = false;
                    if (e == null) {
                        notifyShowError(ErrorEnum.ERR_SHOW_FAILD.rsp(platform, adType), platform, false);
                    } else {
                        notifyShowError(AdError.build(platform, adType, ErrorEnum.ERR_SHOW_FAILD.getId(), e.getMessage()), platform, false);
                    }
                }
            }
        }
    }

    /**
     * Tops up the pool when at most one ad is left: with 1 ad a policy fetch starts, with 2
     * nothing happens. This form loads nothing for splash and banner.
     */
    private void refillPoolFiltered() {
        int size = AdPoolManager.getInstance().countAds(this.adPosId);
        Log.dp(String.format("广告缓存池容量为%s，预加载第一组[%s]：", size, adType.getId()) + (size <= 1));
        if (size <= 1) {
            updatePolicy(true);
        }
    }

    /**
     * Same threshold as refillPoolFiltered, but the first group is loaded for every ad type.
     */
    private void refillPool() {
        int size = AdPoolManager.getInstance().countAds(this.adPosId);
        Log.dp(String.format("广告缓存池容量为%s，预加载第一组[%s]：", size, adType.getId()) + (size <= 1));
        if (size <= 1) {
            updatePolicy(false);
        }
    }

    /**
     * 请求广告位策略，needShow为true时获取完以后立刻展示
     */
    private void requestPolicy(boolean needShow) {
        Log.dp(String.format("准备请求更新广告位策略：needShow = %s", needShow));
        // The cursor and in-memory policy are cleared before the request, so until onNext stores
        // the new policy, AdSourceCache.getItem returns null.
        CursorStore.getInstance().resetCursor(cursorKey);
        AdSourceCache.getInstance().clearItem(adPosId);
        // Success and failure both end in applyPolicy whenever some policy is available, so
        // needShow decides the next step in one place.
        AdApi.fetchAdPosition(adPosId, new ErrorListener<ApiResponse<AdAppConfig>>() {
            @Override
            public void onNext(ApiResponse<AdAppConfig> rsp) {
                AdAppConfig policy = rsp.getData();
                // A response without data is handled like a network failure, which falls back to a
                // stored policy.
                if (policy == null) {
                    ApiResponse<Object> apiResponse = new ApiResponse<>();
                    apiResponse.setCode(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                    apiResponse.setMessage(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                    onError(apiResponse);
                    return;
                }

                // applyAdTypeAndIndex() runs before the policy is cached, so every reader sees the
                // prepared form.
                policy.applyAdTypeAndIndex();
                AdSourceCache.getInstance().putItem(adPosId, policy);
                // saveItem keeps a copy that loadItem can return later, for the splash fast path
                // and for the onError fallback below.
                AdSourceCache.getInstance().saveItem(adPosId, policy);
                applyPolicy(policy);
            }

            // A disabled position is reported only when a show was requested; a prefetch just
            // stops.
            private void applyPolicy(AdAppConfig policy) {
                if (!policy.isEnabled()) {
                    if (needShow) {
                        notifyShowError(ErrorEnum.ERR_POS_NO_ENABLED.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                    }
                    return;
                }

                if (needShow) {
                    // 已有平台不可用时，直接递归展示下一个
                    if (platformUnavailable) {
                        loadAndShowRecursive(recurseCount);
                    } else {
                        // 执行加载操作
                        loadAndShow();
                    }
                } else {
                    // For a prefetch request this tops up the pool, which may fetch the policy
                    // once more through updatePolicy.
                    refillPoolFiltered();
                }
            }

            @Override
            public void onError(ApiResponse rsp) {
                // 请求失败时使用已有的策略
                AdAppConfig policy = AdSourceCache.getInstance().getItem(adPosId);
                if (policy == null) {
                    policy = AdSourceCache.getInstance().loadItem(adPosId);

                    if (policy == null) {
                        Log.ep(String.format("更新策略失败[%s]", adType.getId()));
                        if (needShow) {
                            // With no policy anywhere, a show request ends with onAdLoadError
                            // carrying the server's code, not with onAdShowError; a prefetch fails
                            // silently.
                            getAdListener().onAdLoadError(AdError.build(PLATFORM_SDK, adType, rsp.getCode(), "更新策略失败：" + rsp.getMessage()));
                        }
                    } else {
                        AdSourceCache.getInstance().putItem(adPosId, policy);
                        applyPolicy(policy);
                    }
                } else {
                    applyPolicy(policy);
                }
            }
        });
    }

    /**
     * 快开模式下，请求更新广告位策略
     */
    private void refreshPolicy() {
        Log.dp(String.format("准备请求更新广告位策略：needShow = %s", false));
        // The cursor and the saved policy stay for the attempt under way; a successful response
        // replaces the policy, and a failure only logs.
        AdApi.fetchAdPosition(adPosId, new ErrorListener<ApiResponse<AdAppConfig>>() {
            @Override
            public void onNext(ApiResponse<AdAppConfig> rsp) {
                AdAppConfig policy = rsp.getData();
                // The null-data case reaches only the logging onError, so the policy in use stays
                // unchanged.
                if (policy == null) {
                    ApiResponse<Object> apiResponse = new ApiResponse<>();
                    apiResponse.setCode(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                    apiResponse.setMessage(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                    onError(apiResponse);
                    return;
                }

                policy.applyAdTypeAndIndex();
                AdSourceCache.getInstance().putItem(adPosId, policy);
                AdSourceCache.getInstance().saveItem(adPosId, policy);
            }

            @Override
            public void onError(ApiResponse rsp) {
                Log.ep(String.format("更新策略失败[%s]", adType.getId()));
            }
        });
    }

    /**
     * 请求更新广告位策略并加载第一组广告
     *
     * @param skipSplashAndBanner true：开屏和Banner广告只更新策略不加载；false：所有广告类型都加载
     */
    private void updatePolicy(boolean skipSplashAndBanner) {
        Log.dp(String.format("准备请求更新广告位策略：needShow = %s", false));
        // Unlike refreshPolicy, this clears the cursor and the in-memory policy first, so a show
        // that starts before the response arrives finds no policy and requests its own.
        CursorStore.getInstance().resetCursor(cursorKey);
        AdSourceCache.getInstance().clearItem(adPosId);
        AdApi.fetchAdPosition(adPosId, new ErrorListener<ApiResponse<AdAppConfig>>() {
            @Override
            public void onNext(ApiResponse<AdAppConfig> rsp) {
                AdAppConfig policy = rsp.getData();
                if (policy == null) {
                    ApiResponse<Object> apiResponse = new ApiResponse<>();
                    apiResponse.setCode(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                    apiResponse.setMessage(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                    onError(apiResponse);
                    return;
                }

                policy.applyAdTypeAndIndex();
                AdSourceCache.getInstance().putItem(adPosId, policy);
                AdSourceCache.getInstance().saveItem(adPosId, policy);

                // A disabled position is cached, but nothing is loaded and nothing is reported.
                if (!policy.isEnabled()) {
                    return;
                }

                // Group 0 is loaded directly, without advancing the cursor or starting timers;
                // these ads only fill the pool for a later show.
                List<AdPosConfig> list = AdSourceCache.getInstance().getConfigsAt(adPosId, 0);
                int groupCount = AdSourceCache.getInstance().countConfigs(policy);
                // A policy with no groups is routed to onError, which only logs.
                if (groupCount == 0) {
                    ApiResponse<Object> apiResponse = new ApiResponse<>();
                    apiResponse.setCode(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getId());
                    apiResponse.setMessage(ErrorEnum.ERR_REMOTE_NO_POS_AD_CONFIGS.getName());
                    onError(apiResponse);
                    return;
                }

                if (skipSplashAndBanner) {
                    // For splash and banner, only the updated policy is kept here.
                    if (adType == AdType.SPLASH || adType == AdType.BANNER) {
                        return;
                    } else {
                        for (AdPosConfig adPosConfig : list) {
                            if (adPosConfig.isEnabled()) {
                                Log.dp(String.format("当前广告加载中[%s]：", adType.getId()) + GsonUtils.gsonString(adPosConfig));
                                //执行加载广告操作
                                loadAdSafely(adPosConfig);
                                AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_REQUEST, adPosId));
                            }
                        }
                    }
                } else {
                    for (AdPosConfig adPosConfig : list) {
                        if (adPosConfig.isEnabled()) {
                            Log.dp(String.format("当前广告加载中[%s]：", adType.getId()) + GsonUtils.gsonString(adPosConfig));
                            //执行加载广告操作
                            loadAdSafely(adPosConfig);
                            AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_REQUEST, adPosId));
                        }
                    }
                }
            }

            @Override
            public void onError(ApiResponse rsp) {
                Log.ep(String.format("更新策略失败[%s]", adType.getId()));
            }
        });
    }

    /**
     * Group timer. It polls the pool every TICK_MS while one group's requests are outstanding,
     * shows the first usable ad, and on expiry moves the cursor to the next group. Both callbacks
     * end the attempt with ERR_NO_AD once the outer timer has fired.
     */
    private class InnerTimer extends CountDownTimer {

        private long futureMillis;

        public InnerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.futureMillis = millisInFuture;
        }

        /**
         * 重新启动组内计时器
         */
        private void restartInnerTimer() {
            // Starts whatever timer the innerTimer field holds, with the duration that timer was
            // built with.
            innerTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 外层定时器已超时 → 直接报错退出
            if (outerTimeout) {
                // resetTimers also cancels this timer, so no more ticks follow the error.
                resetTimers();
                notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                return;
            }

            // 广告池中已有广告时展示
            if (!AdPoolManager.getInstance().isPoolEmpty(adPosId)) {
                Log.dp(String.format("组内计时器[未超时]：cursor = %s", CursorStore.getInstance().getCursor(cursorKey)));
                // Stopped before showing, so a later tick cannot show a second ad.
                this.cancel();
                // A closing activity ends the attempt quietly, with no callback. Only these two
                // flags are cleared here, not through resetTimers, so timerStarted and the counter
                // keep their values.
                if (activity.isFinishing()) {
                    outerTimer.cancel();
                    outerTimeout = false;
                    platformUnavailable = false;
                    return;
                }
                //拿到要展示的广告
                AdInstance ad = AdPoolManager.getInstance().peekAd(adPosId);
                //获取当前广告的平台
                AdPlatformEnum platform = ad.getConfig().getPlatform();
                // The same skip as in loadAndShow; this timer was already cancelled above.
                if (!AdDesignHolder.isInitSuccess(platform)) {
                    Log.ep(platform.getId() + "平台不可用，自动展示下一个广告...");
                    platformUnavailable = true;
                    // 从广告池中移除不可用平台的广告
                    removeFromPool(ad);
                    // 启动外层定时器（兜底）
                    startOuterTimerOnce();
                    // 跳过不可用平台，继续递归获取下一个
                    loadAndShowRecursive(recurseCount);
                    return;
                }

                // 平台正常，取消计时器
                resetTimers();

                showPlatformToast(platform);
                Log.dp(String.format("当前广告展示中[%s]：", adType.getId()) + ad);
                removeFromPool(ad);
                //展示广告
                showAdSafely(ad);
            }
        }

        @Override
        public void onFinish() {
            if (outerTimeout) {
                resetTimers();
                notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                return;
            }

            // Reached when a group's wait ran out with nothing usable in the pool.
            int cursor = CursorStore.getInstance().getCursor(cursorKey);
            Log.ep(String.format("组内计时器[超时]：cursor = %s，millisInFuture = %s", cursor, futureMillis));
            AdAppConfig policy = AdSourceCache.getInstance().getItem(adPosId);
            int groupCount = AdSourceCache.getInstance().countConfigs(policy);
            Log.dp(String.format("当前策略组数量[%s]：size = %s，cursor = %s", adType.getId(), groupCount, cursor));

            // The cursor names the last requested group, so another group exists only while cursor
            // < groupCount - 1. For example, with 3 groups, cursor 1 moves on to group 2, and
            // cursor 2 ends with ERR_NO_AD.
            if (!(cursor < groupCount - 1)) {
                resetTimers();
                notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
                return;
            }

            if (policy != null) {
                cursor += 1;
                CursorStore.getInstance().saveCursor(cursorKey, cursor);
                List<AdPosConfig> list = AdSourceCache.getInstance().getConfigsAt(adPosId, cursor);

                //更新定时器
                if (innerTimer == null) {
                    innerTimer = new InnerTimer((long) (policy.getAdPolicy().getParallelRequestTime() * 1000L), TICK_MS);
                    restartInnerTimer();
                } else {
                    innerTimer.cancel();
                    restartInnerTimer();
                }

                //通知底层开始加载
                for (AdPosConfig adPosConfig : list) {
                    if (adPosConfig.isEnabled()) {
                        Log.dp(String.format("当前广告加载中[%s]：", adType.getId()) + GsonUtils.gsonString(adPosConfig));
                        //执行加载广告操作
                        loadAdSafely(adPosConfig);
                        AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_REQUEST, adPosId));
                    }
                }
            } else {
                resetTimers();
                notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
            }
        }
    }

    /**
     * Deadline for the whole attempt. Its interval equals its duration, so the empty onTick adds
     * nothing and only onFinish matters: it raises outerTimeout and leaves reporting to the inner
     * timer and the recursion.
     */
    private class OuterTimer extends CountDownTimer {

        private long futureMillis;

        public OuterTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.futureMillis = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Log.ep(String.format("组外计时器[超时]：cursor = %s，millisInFuture = %s", CursorStore.getInstance().getCursor(cursorKey), futureMillis));
            outerTimeout = true;
        }
    }

    /**
     * Advances the cursor by one and requests that group's enabled sources with no timers, so the
     * results only fill the pool.
     */
    private void loadGroup(AdAppConfig policy, int size, int cursor) {
        cursor += 1;
        CursorStore.getInstance().saveCursor(cursorKey, cursor);
        List<AdPosConfig> list = AdSourceCache.getInstance().getConfigsAt(adPosId, cursor);

        for (AdPosConfig adPosConfig : list) {
            if (adPosConfig.isEnabled()) {
                Log.dp(String.format("当前广告加载中[%s]：", adType.getId()) + GsonUtils.gsonString(adPosConfig));
                //执行加载广告操作
                loadAdSafely(adPosConfig);
                AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_REQUEST, adPosId));
            }
        }
    }

    /**
     * Timed group request used by loadAndShow. The cursor arrives as the last requested group and
     * is advanced and stored before the request, so the timers' callbacks read the group now in
     * flight.
     */
    private void loadPolicyGroup(AdAppConfig policy, int size, int cursor) {
        //没有策略组直接报错
        if (size == 0) {
            notifyShowError(ErrorEnum.ERR_NO_AD.rsp(PLATFORM_SDK, adType), PLATFORM_SDK, false);
            return;
        }

        //加载广告操作
        cursor += 1;
        CursorStore.getInstance().saveCursor(cursorKey, cursor);
        List<AdPosConfig> list = AdSourceCache.getInstance().getConfigsAt(adPosId, cursor);

        //开启组内和组外计时器
        long groupWaitMs = (long) (policy.getAdPolicy().getParallelRequestTime() * 1000L);
        // Float seconds are converted to milliseconds and cast to long; for example, requestTime 5
        // gives a 5000 ms outer timer.
        long overallWaitMs = (long) (policy.getAdPolicy().getRequestTime() * 1000L);
        // Both timers are started here, so each call begins a new overall deadline, unlike
        // startOuterTimerOnce. A timer that already exists restarts with the duration it was first
        // built with.
        startInnerTimer(groupWaitMs);
        startOuterTimer(overallWaitMs);

        //通知底层开始加载
        for (AdPosConfig adPosConfig : list) {
            if (adPosConfig.isEnabled()) {
                Log.dp(String.format("当前广告加载中[%s]：", adType.getId()) + GsonUtils.gsonString(adPosConfig));
                //执行加载广告操作
                loadAdSafely(adPosConfig);
                AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_REQUEST, adPosId));
            }
        }
    }

    /**
     * 安全加载广告
     */
    private void loadAdSafely(AdPosConfig adPosConfig) {
        try {
            // In third-party mode, the platform's initializer refreshes its configuration before
            // every load; platforms other than these five load directly.
            if (AdDesignSDK.getConfig().isSupportThirdMode()) {
                AdPlatformEnum platform = adPosConfig.getPlatform();

                if (platform == AdPlatformEnum.PLATFORM_CSJ) {
                    CsjInitializer.updateConfig();
                } else if (platform == AdPlatformEnum.PLATFORM_YLH) {
                    YlhInitializer.reinit(activity);
                } else if (platform == AdPlatformEnum.PLATFORM_KS) {
                    KsInitializer.updateConfig(activity);
                } else if (platform == AdPlatformEnum.PLATFORM_SIGMOB) {
                    SigmobInitializer.updateConfig(activity);
                } else if (platform == AdPlatformEnum.PLATFORM_MINTEGRAL) {
                    MintegralInitializer.updateConfig(activity);
                }
            }
            loadAd(adPosConfig);
        } catch (Exception e) {
            // Any exception from the refresh or the load becomes onAdLoadError plus an
            // AD_RETURN_FAIL report, so the callers' loops go on with the remaining sources.
            e.printStackTrace();
            Log.ep("loadSafetyError：" + e);
            //返回加载错误
            getAdListener().onAdLoadError(ErrorEnum.ERR_LOAD.rsp(adPosConfig.getPlatform(), adType));
            AdApi.reportAdPlace(AdReport.fromAdSource(adPosConfig, AdEventSign.AD_RETURN_FAIL, adPosId));
        }
    }

    /**
     * 安全展示广告
     */
    private void showAdSafely(AdInstance ad) {
        try {
            // For a finishing activity the show is skipped with no callback, and the ad has
            // already been removed from the pool.
            if (!activity.isFinishing()) {
                showAd(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.ep("tryAgain：showSafetyError：" + e);

            // The condition holds only for an ad type outside the six the constructor assigns,
            // including null; for each of those six, the exception goes to tryAgain, which may
            // retry once.
            if (adType != AdType.SPLASH && adType != AdType.BANNER && adType != AdType.INTERSTITIAL
                    && adType != AdType.REWARDED && adType != AdType.FULLSCREEN && adType != AdType.FEED) {
                notifyShowError(ErrorEnum.ERR_SHOW.rsp(ad.getConfig().getPlatform(), adType), ad.getConfig().getPlatform(), false);
                AdApi.reportAdPlace(AdReport.fromAdSource(ad.getConfig(), AdEventSign.AD_RETURN_FAIL, adPosId));
            } else {
                tryAgain(ad.getConfig().getPlatform(), e);
            }
        }
    }

    /**
     * 重置所有计时器状态
     */
    private void resetTimers() {
        if (innerTimer != null) {
            innerTimer.cancel();
        }
        if (outerTimer != null) {
            outerTimer.cancel();
        }
        // Clears the per-attempt state; the cursor and the tryAgain flag keep their values.
        outerTimeout = false;
        platformUnavailable = false;
        timerStarted = false;
        recurseCount.set(0);
    }

    /**
     * 启动组内定时器，已存在时先取消再重新启动
     */
    private void startInnerTimer(long future) {
        Log.ep(String.format("正在开启组内计时器：future = %s，tick = %s", future, TICK_MS));
        // On restart an existing timer keeps its original duration, so future applies only to the
        // first timer built.
        if (innerTimer == null) {
            innerTimer = new InnerTimer(future, TICK_MS);
            innerTimer.start();
        } else {
            innerTimer.cancel();
            innerTimer.start();
        }
    }

    /**
     * 启动外层定时器，已存在时先取消再重新启动
     */
    private void startOuterTimer(long future) {
        Log.ep(String.format("正在开启组外计时器：future = %s，tick = %s", future, future));
        // The tick interval equals the duration, so only onFinish matters; as with the inner
        // timer, a restart keeps the first duration.
        if (outerTimer == null) {
            outerTimer = new OuterTimer(future, future);
            outerTimer.start();
        } else {
            outerTimer.cancel();
            outerTimer.start();
        }
    }

    /**
     * 启动外层定时器（兜底），重置前只启动一次
     */
    private void startOuterTimerOnce() {
        // Runs when an ad is skipped in loadAndShow or on an inner tick, but only the first call
        // in an attempt starts the deadline. For example, requestTime 2.5 gives 2500 ms; with no
        // in-memory policy, DEFAULT_TIMEOUT_MS (3000 ms) is used.
        if (!timerStarted) {
            timerStarted = true;
            // 使用已缓存的策略配置获取超时时间
            AdAppConfig policy = AdSourceCache.getInstance().getItem(adPosId);
            if (policy != null) {
                long overallWaitMs = (long) (policy.getAdPolicy().getRequestTime() * 1000L);
                startOuterTimer(overallWaitMs);
            } else {
                // 无缓存配置时使用默认超时时间
                startOuterTimer(DEFAULT_TIMEOUT_MS);
            }
        }
    }
}
