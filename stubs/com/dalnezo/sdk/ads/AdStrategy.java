/*
 * Stand-in for the ad SDK's strategy, the values that the ad server would send. There is no server
 * here: each value is the system property adStrategy.NAME (for example -DadStrategy.bannerStrategy=3),
 * and 0, AdActivity's "no strategy", when that is unset.
 */
package com.dalnezo.sdk.ads;

public class AdStrategy {
    private static final AdStrategy INSTANCE = new AdStrategy();

    public static AdStrategy getInstance() {
        return INSTANCE;
    }

    private static int value(String name) {
        return Integer.getInteger("adStrategy." + name, 0);
    }

    public int getBannerStrategy() {
        return value("bannerStrategy");
    }

    public int getInterstitialStrategy() {
        return value("interstitialStrategy");
    }

    public int getInterstitialVideoSwitch() {
        return value("interstitialVideoSwitch");
    }

    public int getInterstitialVideoInterval() {
        return value("interstitialVideoInterval");
    }

    public int getExitAdSwitch() {
        return value("exitAdSwitch");
    }

    public int getExitAdType() {
        return value("exitAdType");
    }

    public int getGameBoxSwitch() {
        return value("gameBoxSwitch");
    }
}
