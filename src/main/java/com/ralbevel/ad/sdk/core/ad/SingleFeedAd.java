/*
 * Holds one feed ad from one of several ad networks as an untyped object plus its platform, and
 * casts it by platform to produce a displayable View or to render it. An extra map, created lazily
 * by getExtra, carries per-ad helpers. render reads a Mintegral native handler stored under
 * KEY_HANDLER, and getMBFeedView caches its MBMediaView there, so repeated getAdView calls reuse
 * one view.
 */
package com.ralbevel.ad.sdk.core.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

/**
 * 单个feed广告
 */

public class SingleFeedAd {

    /**
     * Public so the code that loads a Mintegral ad can store its MBBidNativeHandler or
     * MBNativeHandler here; render ignores a value of any other type.
     */
    public final static String KEY_HANDLER = "KEY_HANDLER";

    /**
     * Private cache key; the value is the MBMediaView that getMBFeedView builds once per ad.
     */
    private final static String KEY_FEED_VIEW = "KEY_FEED_VIEW";// MBMediaView

    private Object ad;

    private AdPlatformEnum platform;

    private Map<String,Object> extra;

    public SingleFeedAd(Object ad, AdPlatformEnum platform) {
        this.ad = ad;
        this.platform = platform;
    }

    public SingleFeedAd(Object ad, AdPlatformEnum platform,Map<String, Object> extra) {
        this.ad = ad;
        this.platform = platform;
        this.extra = extra;
    }

    private MBMediaView getMBFeedView(Context context) {
        // Reading through getExtra creates the map when needed, so the direct extra.put below
        // never sees a null map.
        MBMediaView mediaView = (MBMediaView)getExtra().get(KEY_FEED_VIEW);
        if (mediaView == null) {
            mediaView = new MBMediaView(context);
            mediaView.setProgressVisibility(true);
            mediaView.setSoundIndicatorVisibility(true);
            mediaView.setVideoSoundOnOff(true);
            mediaView.setFullScreenViewBackgroundColor(0xffcd5c5c);
            mediaView.setFollowActivityOrientation(false);
            extra.put(KEY_FEED_VIEW,mediaView);
        }
        // The campaign is rebound on every call, even to a cached view, so a Campaign set later
        // through setAd is picked up.
        mediaView.setNativeAd((Campaign) ad);
        return mediaView;
    }

    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public AdPlatformEnum getPlatform() {
        return platform;
    }

    public void setPlatform(AdPlatformEnum platform) {
        this.platform = platform;
    }

    public Map<String, Object> getExtra() {
        if(extra==null)extra = new HashMap<>();
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * 获取渲染后的广告
     */
    public View getAdView(Context context){

        View adView = null;

        // CSJ and KS build their view from the ad object, and a YLH ad already is the view. SIGMOB
        // and any unlisted platform return null. An ad of the wrong type for its platform throws
        // ClassCastException.
        if (this.platform==AdPlatformEnum.PLATFORM_CSJ){
            adView = ad==null?null:((TTNativeExpressAd)ad).getExpressAdView();
        }else if (this.platform==AdPlatformEnum.PLATFORM_YLH){
            adView = (NativeExpressADView) ad;
        }else if (this.platform==AdPlatformEnum.PLATFORM_KS){
            // The KS feed view needs the context to build itself.
            adView = ad==null?null:((KsFeedAd)ad).getFeedView(context);;
        }else if (this.platform==AdPlatformEnum.PLATFORM_SIGMOB){

        }else if (this.platform==AdPlatformEnum.PLATFORM_MINTEGRAL){
            adView = (ad==null?null:getMBFeedView(context));
        }

        return adView;

    }

    public void render(ViewGroup viewGroup){
        // CSJ and YLH express ads render themselves, KS and SIGMOB do nothing here, and Mintegral
        // registers the given container with its handler. viewGroup is used only for Mintegral.
        if(platform==AdPlatformEnum.PLATFORM_CSJ){
            TTNativeExpressAd ttFeedAd = (TTNativeExpressAd) getAd();
            if(ttFeedAd!=null){
                ttFeedAd.render();
            }
        }else if (platform== AdPlatformEnum.PLATFORM_YLH){
            NativeExpressADView expressView = (NativeExpressADView) getAd();
            if (expressView!=null){
                expressView.render();
            }
        }else if (platform==AdPlatformEnum.PLATFORM_KS){

        }else if (platform==AdPlatformEnum.PLATFORM_SIGMOB){

        }else if (platform==AdPlatformEnum.PLATFORM_MINTEGRAL){
            if (ad!=null){
                Object handler = getExtra().get(KEY_HANDLER);
                // instanceof is false for null, so with no stored handler the view is simply not
                // registered.
                if (handler instanceof MBBidNativeHandler) {
                    if (handler != null) {
                        ((MBBidNativeHandler) handler).registerView(viewGroup, (Campaign) ad);
                    }
                } else if (handler instanceof MBNativeHandler) {
                    if (handler != null) {
                        ((MBNativeHandler) handler).registerView(viewGroup, (Campaign) ad);
                    }
                }
            }
        }
    }

}
