/*
 * Stand-in for the ad SDK's configuration: the values that AdActivity sets, kept for AdManager.
 */
package com.dalnezo.sdk.core;

import java.util.List;

public class AdConfig {
    int platform;
    int bannerGravity;
    int adInterval;
    int nativeWidth;
    int nativeHeight;
    String appId;
    String appKey;
    String bannerPosId;
    String interstitialPosId;
    List<String> primaryAdIds;
    List<String> secondaryAdIds;

    public static class AdConfigBuilder {
        private final AdConfig config = new AdConfig();

        public AdConfigBuilder setPlatform(int platform) {
            config.platform = platform;
            return this;
        }

        public AdConfigBuilder setBannerGravity(int bannerGravity) {
            config.bannerGravity = bannerGravity;
            return this;
        }

        public AdConfigBuilder setAdInterval(int adInterval) {
            config.adInterval = adInterval;
            return this;
        }

        public AdConfigBuilder setNativeWidth(int nativeWidth) {
            config.nativeWidth = nativeWidth;
            return this;
        }

        public AdConfigBuilder setNativeHeight(int nativeHeight) {
            config.nativeHeight = nativeHeight;
            return this;
        }

        public AdConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public AdConfigBuilder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public AdConfigBuilder setBannerPosId(String bannerPosId) {
            config.bannerPosId = bannerPosId;
            return this;
        }

        public AdConfigBuilder setInterstitialPosId(String interstitialPosId) {
            config.interstitialPosId = interstitialPosId;
            return this;
        }

        public AdConfigBuilder setPrimaryAdIds(List<String> primaryAdIds) {
            config.primaryAdIds = primaryAdIds;
            return this;
        }

        public AdConfigBuilder setSecondaryAdIds(List<String> secondaryAdIds) {
            config.secondaryAdIds = secondaryAdIds;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }

    @Override
    public String toString() {
        return "platform=" + platform + ", appId=" + appId + ", appKey=" + appKey
                + ", bannerPosId=" + bannerPosId + ", interstitialPosId=" + interstitialPosId
                + ", bannerGravity=" + bannerGravity + ", adInterval=" + adInterval
                + ", native=" + nativeWidth + "x" + nativeHeight
                + ", primaryAdIds=" + primaryAdIds + ", secondaryAdIds=" + secondaryAdIds;
    }
}
