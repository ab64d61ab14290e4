/*
 * Stand-in for the ad SDK's splash ad callbacks.
 */
package com.dalnezo.sdk.ads.listener;

public interface SplashListener {
    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClose();

    void onAdRefresh();
}
