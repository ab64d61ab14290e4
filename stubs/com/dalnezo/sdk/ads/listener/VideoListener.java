/*
 * Stand-in for the ad SDK's interstitial video ad callbacks.
 */
package com.dalnezo.sdk.ads.listener;

public interface VideoListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onAdClick();

    void onAdClose();
}
