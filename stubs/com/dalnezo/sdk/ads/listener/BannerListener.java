/*
 * Stand-in for the ad SDK's banner ad callbacks.
 */
package com.dalnezo.sdk.ads.listener;

public interface BannerListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdRenderFailed(String msg);

    void onAdClick();

    void onAdClose();
}
