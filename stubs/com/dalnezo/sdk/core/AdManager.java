/*
 * Stand-in for the ad SDK's AdManager, an ad service that is not rebuilt here: no network and no
 * ad views. Each call logs. init keeps the activity and reports success. A full-screen ad is taken
 * as shown and watched to its end; a banner is shown and stays until closeBanner. With the system
 * property adManager.noFill=true every show reports onAdFailed instead, as when no ad fills the slot.
 */
package com.dalnezo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.dalnezo.sdk.ads.listener.BannerListener;
import com.dalnezo.sdk.ads.listener.InterstitialListener;
import com.dalnezo.sdk.ads.listener.RewardVideoListener;
import com.dalnezo.sdk.ads.listener.SplashFallbackListener;
import com.dalnezo.sdk.ads.listener.SplashListener;
import com.dalnezo.sdk.ads.listener.VideoListener;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final String NO_FILL = "no ad to fill the slot";
    private static Activity activity;

    private static boolean filled(String call) {
        boolean filled = !Boolean.getBoolean("adManager.noFill");
        Log.i(TAG, call + (filled ? ": shown" : ": " + NO_FILL));
        return filled;
    }

    public static void init(Activity act, AdConfig config, InitListener listener) {
        Log.i(TAG, "init " + config);
        activity = act;
        listener.onInitSuccess();
    }

    public static void showSplash(Activity act, AdConfig config, SplashListener listener) {
        if (!filled("showSplash")) {
            listener.onAdFailed(-1, NO_FILL);
            return;
        }
        listener.onAdShow();
        listener.onAdClose();
    }

    public static void showSplashFallback(Activity act, AdConfig config, SplashFallbackListener listener) {
        if (!filled("showSplashFallback")) {
            listener.onAdFailed(-1, NO_FILL);
            return;
        }
        listener.onAdShow();
        listener.onAdClose();
    }

    public static void showBanner(Activity act, AdConfig config, BannerListener listener) {
        if (!filled("showBanner")) {
            listener.onAdFailed(NO_FILL);
            return;
        }
        listener.onAdShow();
    }

    public static void showInterstitial(Activity act, AdConfig config, InterstitialListener listener) {
        if (!filled("showInterstitial")) {
            listener.onAdFailed(NO_FILL);
            return;
        }
        listener.onAdShow();
        listener.onAdClose();
    }

    public static void showVideo(Activity act, AdConfig config, VideoListener listener) {
        if (!filled("showVideo")) {
            listener.onAdFailed(NO_FILL);
            return;
        }
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onAdClose();
    }

    public static void showRewardVideo(Activity act, AdConfig config, RewardVideoListener listener) {
        if (!filled("showRewardVideo")) {
            listener.onAdFailed(NO_FILL);
            return;
        }
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward();
        listener.onAdClose();
    }

    public static void showNativeBanner(Activity act) {
        Log.i(TAG, "showNativeBanner");
    }

    public static void showNativeInterstitial(Activity act) {
        Log.i(TAG, "showNativeInterstitial");
    }

    public static void closeBanner(Activity act) {
        Log.i(TAG, "closeBanner");
    }

    public static void loadBanner(Activity act, AdConfig config) {
        Log.i(TAG, "loadBanner");
    }

    public static void loadInterstitial(Activity act, AdConfig config) {
        Log.i(TAG, "loadInterstitial");
    }

    public static void loadVideo(Activity act, AdConfig config) {
        Log.i(TAG, "loadVideo");
    }

    public static void loadRewardVideo(Activity act, AdConfig config) {
        Log.i(TAG, "loadRewardVideo");
    }

    public static void onResume(Activity act) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity act) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy(Activity act) {
        Log.i(TAG, "onDestroy");
    }

    public static void exit(Activity act) {
        Log.i(TAG, "exit");
        act.finish();
    }

    public static void vibrateShort(int milliseconds) {
        Log.i(TAG, "vibrateShort " + milliseconds + " ms");
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
