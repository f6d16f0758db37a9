/*
 * Starts the SDK for APP_ID and, only after init succeeds, loads and shows a rewarded ad. Once
 * that ad is dismissed, it loads a splash ad into the activity's own FrameLayout. Each step is
 * started from the previous step's callback, so the order is always init, then reward, then
 * splash, and they never overlap. Every callback goes through log, which appends to events so that
 * a runner can read the whole sequence afterwards.
 */
package com.ralbevel.ad.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.application.AdDesignSDKConfig;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.loader.RewardAdLoader;
import com.ralbevel.ad.sdk.core.loader.SplashAdLoader;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.interfaces.InitCallback;

import java.util.ArrayList;
import java.util.List;

/** An app's screen: starts the SDK, then shows a rewarded ad and, after it, a splash ad in its own container. */
public class ExampleActivity extends Activity {

    /** Ids held by the backend stand-in's example data (example/data). */
    static final long APP_ID = 100, REWARD_POS_ID = 101, SPLASH_POS_ID = 102;

    /** Every listener event, in order, as logged. */
    final List<String> events = new ArrayList<>();
    /**
     * Serves both as the whole content view and as the splash ad's host, so it must exist before
     * showSplash runs.
     */
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashContainer = new FrameLayout(this);
        setContentView(splashContainer);
        AdDesignSDKConfig config = new AdDesignSDKConfig.Builder().setAppId(APP_ID).build();
        // Callbacks only log or chain the next step, so a failed init leaves events ending at the
        // init fail line and loads no ad.
        AdDesignSDK.init(getApplication(), config, new InitCallback() {
            @Override
            public void success() {
                log("init success");
                // The rewarded ad is requested only from success.
                showReward();
            }

            @Override
            public void fail(AdPlatformEnum platform, int code, String message) {
                log("init fail: " + platform + " " + code + " " + message);
            }
        });
    }

    private void showReward() {
        new RewardAdLoader(this, REWARD_POS_ID, new RewardAdListener() {
            @Override public void onAdShow() { log("reward: onAdShow"); }
            @Override public void onAdShowError(AdError e) { log("reward: onAdShowError " + e.getCode() + " " + e.getMsg()); }
            @Override public void onAdClick() { log("reward: onAdClick"); }
            @Override public void onAdComplete() { log("reward: onAdComplete"); }
            @Override public void onReward() { log("reward: onReward"); }
            @Override public void onAdDismiss() {
                log("reward: onAdDismiss");
                // Only this callback starts the splash, so a rewarded ad that never reports a
                // dismiss means no splash request at all.
                showSplash();
            }
        }).loadAndShow();
    }

    private void showSplash() {
        new SplashAdLoader(this, SPLASH_POS_ID, splashContainer, 3000, new SplashAdListener() {
            @Override public void onAdShow() { log("splash: onAdShow"); }
            @Override public void onAdShowError(AdError e) { log("splash: onAdShowError " + e.getCode() + " " + e.getMsg()); }
            @Override public void onAdClick() { log("splash: onAdClick"); }
            @Override public void onAdDismiss() { log("splash: onAdDismiss"); }
        }).loadAndShow();
    }

    private void log(String event) {
        // Kept in call order; ExampleRun compares the whole list against one fixed sequence.
        events.add(event);
        System.out.println("[example] " + event);
    }
}
