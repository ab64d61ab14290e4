/*
 * Stand-in for the ad SDK's reward video ad callbacks.
 */
package com.dalnezo.sdk.ads.listener;

public interface RewardVideoListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onReward();

    void onAdClick();

    void onAdClose();
}
