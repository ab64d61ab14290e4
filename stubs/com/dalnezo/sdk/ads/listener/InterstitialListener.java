/*
 * Stand-in for the ad SDK's interstitial ad callbacks.
 */
package com.dalnezo.sdk.ads.listener;

public interface InterstitialListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdRenderFailed(String msg);

    void onAdClick();

    void onAdClose();
}
