/*
 * Holds SDK settings built through the nested Builder: each setter stores a value and returns the
 * builder for chaining, and build copies every field into a new config that has no setters. build
 * rejects an appId of 0, and the two ad count getters raise any value below 1 to 1.
 */
package com.ralbevel.ad.sdk.application;

import com.ralbevel.ad.sdk.enums.AdType;

import java.util.Set;

/**
 * @Description SDK初始化配置类
 */
public class AdDesignSDKConfig {
    private long appId;
    private boolean isTest;
    private boolean isDebug;
    /**
     * Null unless the builder was given a set; the getter returns the same reference the builder
     * held.
     */
    private Set<AdType> tryAgainAdTypes;
    private boolean isSupportThirdMode;
    private boolean isSplashFasterMode;
    private int interstitialAdNum;
    private int rewardAdNum;

    private AdDesignSDKConfig(Builder builder) {
        this.appId = builder.appId;
        this.isTest = builder.isTest;
        this.isDebug = builder.isDebug;
        this.tryAgainAdTypes = builder.tryAgainAdTypes;
        this.isSupportThirdMode = builder.isSupportThirdMode;
        this.isSplashFasterMode = builder.isSplashFasterMode;
        this.interstitialAdNum = builder.interstitialAdNum;
        this.rewardAdNum = builder.rewardAdNum;
    }

    public long getAppId() {
        return appId;
    }

    public boolean isTest() {
        return isTest;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public Set<AdType> getTryAgainAdTypes() {
        return tryAgainAdTypes;
    }

    public boolean isSupportThirdMode() {
        return isSupportThirdMode;
    }

    public boolean isSplashFasterMode() {
        return isSplashFasterMode;
    }

    public int getInterstitialAdNum() {
        // Example: a stored 0 or -2 yields 1, while 3 stays 3.
        return Math.max(interstitialAdNum, 1);
    }

    public int getRewardAdNum() {
        return Math.max(rewardAdNum, 1);
    }

    /**
     * When no setter is called, test and debug are on, the faster splash mode is on, third mode is
     * off, and both ad counts are 3.
     */
    public static class Builder {
        private long appId;//接入APPID
        private boolean isTest = true;//快速测试模式开关
        private boolean isDebug = true;//调试模式
        private Set<AdType> tryAgainAdTypes = null;//加载失败后重试的广告类型
        private boolean isSupportThirdMode = false;//是否支持第三方模式
        private boolean isSplashFasterMode = true;//开屏广告是否使用较快速度的用户体验模式
        private int interstitialAdNum = 3;//插屏广告倍数
        private int rewardAdNum = 3;//激励广告倍数

        /**
         * 接入APPID
         */
        public Builder setAppId(long appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 快速测试模式开关
         */
        public Builder setTest(boolean test) {
            isTest = test;
            return this;
        }

        /**
         * 调试模式
         */
        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        /**
         * 加载失败后重试的广告类型
         */
        public Builder setTryAgainAdTypes(Set<AdType> types) {
            this.tryAgainAdTypes = types;
            return this;
        }

        /**
         * 是否支持第三方模式
         */
        public Builder setSupportThirdMode(boolean supportThirdMode) {
            isSupportThirdMode = supportThirdMode;
            return this;
        }

        /**
         * 开屏广告是否使用较快速度的用户体验模式
         */
        public Builder setSplashFasterMode(boolean splashFasterMode) {
            isSplashFasterMode = splashFasterMode;
            return this;
        }

        /**
         * 插屏广告倍数
         */
        public Builder setInterstitialAdNum(int interstitialAdNum) {
            this.interstitialAdNum = interstitialAdNum;
            return this;
        }

        /**
         * 激励广告倍数
         */
        public Builder setRewardAdNum(int rewardAdNum) {
            this.rewardAdNum = rewardAdNum;
            return this;
        }

        public AdDesignSDKConfig build() {
            // Only 0 is rejected, which is the default when setAppId is never called; any other
            // value, negative ones included, is accepted.
            if (this.appId != 0) {
                return new AdDesignSDKConfig(this);
            } else
                throw new RuntimeException("appId错误");
        }
    }
}
