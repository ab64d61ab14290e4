/*
 * Stand-in for the ad SDK's splash fallback ad callbacks.
 */
package com.dalnezo.sdk.ads.listener;

public interface SplashFallbackListener {
    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClose();

    void onAdRefresh();
}
