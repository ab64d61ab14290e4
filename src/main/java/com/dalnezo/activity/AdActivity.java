/*
 * Connects a Unity game to an ad SDK. Unity calls the static entry points or instance methods such
 * as ShowAds and callJava, which choose an ad format from server-driven AdStrategy values and pass
 * it to AdManager with the shared adConfig. onCreate stores the activity in the static instance
 * and runs initAds; only after AdManager reports init success are the splash ads shown and the
 * banner, interstitial, video and reward video preloaded. Static counters keep round-robin and
 * fallback state across calls, and PrefsHelper close timestamps give a 30-second cooldown before a
 * banner or interstitial is shown again. Reward outcomes go back to Unity through
 * UnitySendMessage, and most remaining methods return fixed flags.
 */
package com.dalnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.dalnezo.common.utils.AppUtils;
import com.dalnezo.common.utils.Logger;
import com.dalnezo.common.utils.PrefsHelper;
import com.dalnezo.common.utils.ScreenUtils;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.ads.AdStrategy;
import com.dalnezo.sdk.ads.BannerStrategyType;
import com.dalnezo.sdk.ads.InterstitialStrategyType;
import com.dalnezo.sdk.ads.listener.BannerListener;
import com.dalnezo.sdk.ads.listener.InterstitialListener;
import com.dalnezo.sdk.ads.listener.RewardVideoListener;
import com.dalnezo.sdk.ads.listener.SplashFallbackListener;
import com.dalnezo.sdk.ads.listener.SplashListener;
import com.dalnezo.sdk.ads.listener.VideoListener;
import com.dalnezo.sdk.core.AdConfig;
import com.dalnezo.sdk.core.AdManager;
import com.dalnezo.sdk.core.InitListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActivity extends Activity {
    /**
     * Set in onCreate and read by every static entry point and SDK callback, so anything reaching
     * it before onCreate runs finds it null.
     */
    public static AdActivity instance;
    private static final String LOG_TAG = "a";
    /**
     * Cleared before each reward video and set only by onReward; notifyRewardResult reads it to
     * choose between success and fail.
     */
    private static boolean rewardGranted;
    /**
     * Counts interstitial requests made while no strategy is set; only counts 0, 4, 8 and so on
     * lead to a show, so the 1st, 5th and 9th requests display.
     */
    private static int templateInsertCount;
    /**
     * Starts odd, so the first round-robin interstitial is the native one, the second the template
     * one, the third native again.
     */
    private static int interstitialRoundRobin = 1;
    /**
     * Same alternation for banners: 1 shows native via showBannerNow, 2 the template banner, 3
     * native.
     */
    private static int bannerRoundRobin = 1;
    /**
     * Starts at 1, so with the default interval of 4 the interstitial video plays on the 4th, 8th
     * and 12th requests, not on the first.
     */
    private static int interstitialCounter = 1;
    private static int rewardPosId;
    /**
     * Number of fallback attempts after banner load or render failures. Each showBannerAd call
     * resets it to 0, and fallbacks stop once it reaches 3.
     */
    private static int bannerRetryCount;
    /**
     * Interstitial counterpart of bannerRetryCount, reset by each showInterstitialAd call.
     */
    private static int interstitialRetryCount;
    private static List<String> primaryAdIds;
    private static List<String> secondaryAdIds;
    /**
     * Built once in initAds and passed to every AdManager show and load call.
     */
    private static AdConfig adConfig;

    /**
     * Static entry points let the Unity side trigger ads without holding an instance; each
     * forwards to the activity stored in instance.
     */
    public static void showVideo() {
        AdActivity.instance.showRewardVideoAd(1);
    }

    public static void showNative(int posX, int posY, int align) {
    }

    public static void hideNative() {
    }

    public static void enterVivoGameCenter() {
    }

    public static void showInsert() {
        AdActivity.instance.showInterstitialAd(1);
    }

    public static void yszc() {
        AdActivity.instance.showPrivacyPolicy();
    }

    public static void exitGame() {
        AdActivity.instance.quit();
    }

    public static void showBanner() {
        // The static banner entry asks for "BOTTOM", while showBannerAd() with no argument and
        // callJava use "TOP".
        AdActivity.instance.showBannerAd("BOTTOM");
    }

    public static void more() {
    }

    /**
     * activity生命周期函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cutout mode exists only from API 28; short-edges mode lets the window draw into display
        // cutouts on the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // instance must be set before initAds, because the init callback and every ad listener
        // reach the activity through it.
        instance = this;
        MiCommplatform.getInstance().requestPermission(instance);
        PrefsHelper.init(this);
        initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded so the SDK can pause and resume its own ad views together
        // with the activity.
        AdManager.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.onPause(this);
    }

    /**
     * Saves the current time, then shows an exit ad if the exit switch is positive: type 1 the
     * native interstitial, 2 the template interstitial with no cooldown, 3 the interstitial video,
     * anything else nothing. AdManager.exit runs right after the show request returns, without
     * waiting for an ad callback.
     */
    public void quit() {
        PrefsHelper.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
        if (AdStrategy.getInstance().getExitAdSwitch() > 0) {
            switch (AdStrategy.getInstance().getExitAdType()) {
                case 1: // 插屏
                    showInterstitialNow();
                    break;
                case 2: // 模板插屏
                    showInterstitialAdIfAllowed(false);
                    break;
                case 3: // 插屏视频
                    showVideoAdInternal();
                    break;
                default:
                    break;
            }
        }
        AdManager.exit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.onDestroy(instance);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(LOG_TAG, "onActivityResult onActivityResult=" + requestCode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back press calls quit; key repeats and ACTION_UP do not.
        // That press is not passed to super, so default back handling does not finish the activity
        // while the exit ad or dialog shows; finishing is left to the exit flow.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            quit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initAds() {
        // The native ad size is half the screen width and a seventh of its height, so a 1080x2340
        // screen gives 540x334.
        int bannerWidth = ScreenUtils.getScreenWidth(this) / 2;
        int bannerHeight = ScreenUtils.getScreenHeight(this) / 7;
        // The lists are recreated on each call, so a second onCreate replaces the id lists instead
        // of appending to them.
        primaryAdIds = new ArrayList<>();
        secondaryAdIds = new ArrayList<>();
        primaryAdIds.add("YOUR_PRIMARY_AD_ID");
        secondaryAdIds.add("YOUR_SECONDARY_AD_ID_1");
        secondaryAdIds.add("YOUR_SECONDARY_AD_ID_2");
        adConfig = new AdConfig.AdConfigBuilder()
                .setPlatform(1)
                .setBannerGravity(Gravity.BOTTOM)
                .setAdInterval(30)
                .setNativeWidth(bannerWidth)
                .setNativeHeight(bannerHeight)
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
                .setBannerPosId("YOUR_BANNER_POS_ID")
                .setInterstitialPosId("YOUR_INTERSTITIAL_POS_ID")
                .setPrimaryAdIds(primaryAdIds)
                .setSecondaryAdIds(secondaryAdIds)
                .build();
        // Splash display and preloading wait for onInitSuccess. Both the splash and the splash
        // fallback are requested, and each falls back to another format if it fails.
        AdManager.init(this, adConfig, new InitListener() {
            @Override
            public void onInitSuccess() {
                // 展示开机广告
                showSplashAd();
                // 展示开机兜底广告
                showSplashFallback();
                // 预加载广告
                AdManager.loadBanner(instance, adConfig);
                AdManager.loadInterstitial(instance, adConfig);
                AdManager.loadVideo(instance, adConfig);
                AdManager.loadRewardVideo(instance, adConfig);
            }

            @Override
            public void onInitFailed(String msg) {
            }
        });
    }

    public void showBannerAd() {
        // The no-argument form uses the "TOP" position.
        showBannerAd("TOP");
    }

    public void showBannerAd(String pos) {
        // Picks the native or the template banner from the strategy value. A value of zero or
        // less, meaning no strategy, shows the template banner with the 30-second cooldown on. A
        // positive value matching none of the three types shows nothing.
        Logger.debug(LOG_TAG, "按广告策略展示Banner广告");
        // Resets the fallback budget, so each new request may fall back to the native banner up to
        // three times.
        bannerRetryCount = 0;
        if (AdStrategy.getInstance().getBannerStrategy() > 0) {
            if (AdStrategy.getInstance().getBannerStrategy() == BannerStrategyType.NATIVE_TEMPLATE.getValue()) {
                Logger.debug(LOG_TAG, "展示Banner广告, 原生为主，模板填充");
                showBannerNow();
            } else if (AdStrategy.getInstance().getBannerStrategy() == BannerStrategyType.TEMPLATE_NATIVE.getValue()) {
                Logger.debug(LOG_TAG, "展示Banner广告, 模板为主，原生填充");
                showBannerAdIfAllowed(false);
            } else if (AdStrategy.getInstance().getBannerStrategy() == BannerStrategyType.ROUND_ROBIN.getValue()) {
                Logger.debug(LOG_TAG, "展示Banner广告, 轮循展示");
                // Even counter values show the template banner and odd values the native one; the
                // counter rises only on this round-robin path.
                if (bannerRoundRobin % 2 == 0) {
                    showBannerAdIfAllowed(false);
                } else {
                    showBannerNow();
                }
                bannerRoundRobin++;
            }
        } else {
            showBannerAdIfAllowed(true);
        }
    }

    private void showInterstitialByStrategy() {
        // Same three-way strategy choice as showBannerAd, applied to interstitials. Unlike the
        // banner path, the no-strategy case only shows on every fourth request.
        Logger.debug(LOG_TAG, "按广告策略展示插屏广告");
        if (AdStrategy.getInstance().getInterstitialStrategy() > 0) {
            if (AdStrategy.getInstance().getInterstitialStrategy() == InterstitialStrategyType.NATIVE_TEMPLATE.getValue()) {
                Logger.debug(LOG_TAG, "按广告策略展示插屏广告，原生为主，模板填充");
                showInterstitialNow();
            } else if (AdStrategy.getInstance().getInterstitialStrategy() == InterstitialStrategyType.TEMPLATE_NATIVE.getValue()) {
                Logger.debug(LOG_TAG, "按广告策略展示插屏广告，模板为主，原生填充");
                showInterstitialAdIfAllowed(false);
            } else if (AdStrategy.getInstance().getInterstitialStrategy() == InterstitialStrategyType.ROUND_ROBIN.getValue()) {
                Logger.debug(LOG_TAG, "按广告策略展示插屏广告，轮循展示");
                if (interstitialRoundRobin % 2 == 0) {
                    showInterstitialAdIfAllowed(false);
                } else {
                    showInterstitialNow();
                }
                interstitialRoundRobin++;
            }
        } else { // 没有插屏广告策略时(服务器异常、提测)
            Logger.debug(LOG_TAG, "按广告策略展示插屏广告，模板插屏(服务器异常、提测)");
            // Example: counts 0 through 4 show on the first and fifth calls, each still subject to
            // the 30-second cooldown since the last interstitial close.
            if (templateInsertCount % 4 == 0) {
                showInterstitialAdIfAllowed(true);
            }
            templateInsertCount++;
        }
    }

    public void showInterstitialAd(int posId) {
        showInterstitialAd(posId, "1");
    }

    public void showInterstitialAd(int posId, String page) {
        // Resets the interstitial fallback budget for this request before anything is shown.
        interstitialRetryCount = 0;
        // The interval defaults to 4 and is replaced only by a positive strategy value. With the
        // video switch on and an interval of 3, counter values 3, 6 and 9 play the interstitial
        // video, and every other value goes through showInterstitialByStrategy.
        int interstitialIntervalNum = 4;
        if (AdStrategy.getInstance().getInterstitialVideoInterval() > 0) {
            interstitialIntervalNum = AdStrategy.getInstance().getInterstitialVideoInterval();
        }
        if (AdStrategy.getInstance().getInterstitialVideoSwitch() > 0) {
            // 每隔interstitialIntervalNum次展示一次插屏视频
            if (interstitialCounter % interstitialIntervalNum == 0) {
                showVideoAdInternal();
            } else {
                showInterstitialByStrategy();
            }
            // The counter advances only while the video switch is on, so turning the switch off
            // freezes the rotation where it stands.
            interstitialCounter++;
        } else {
            // 按广告策略展示插屏广告
            showInterstitialByStrategy();
        }
    }

    // 将奖励结果回传给Unity
    protected static void notifyRewardResult() {
        // Sends "success" or "fail" to the ShowAdsCallBack method of the Unity object
        // MobieAdsScripts. The success toast appears only when onReward has set the flag.
        Logger.info(LOG_TAG, "执行RewardOnClickListener发放奖励");
        String rewardResult = "fail";
        if (rewardGranted) {
            rewardResult = "success";
            AppUtils.showToast(instance, "发放奖励成功！");
        }
        UnityPlayer.UnitySendMessage("MobieAdsScripts", "ShowAdsCallBack", rewardResult);
    }

    public void showRewardVideoAd(int posId) {
        // 总是使用第一个广告位
        Logger.info(LOG_TAG, "展示激励视频广告位：adPosId=" + posId);
        rewardGranted = false;
        showRewardVideoAd(1, "");
    }

    public void showRewardVideoAd(int posId, String page) {
        rewardPosId = posId;
        rewardGranted = false;
        // The result goes to Unity once per show, from either onAdFailed or onAdClose; success
        // depends on onReward having fired before the close. Both paths preload the next reward
        // video.
        AdManager.showRewardVideo(this, adConfig, new RewardVideoListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String msg) {
                // Always reports fail here, because rewardGranted was cleared just before the
                // show.
                notifyRewardResult();
                AppUtils.showToast(instance, "视频获取失败，请稍后重试");
                AdManager.loadRewardVideo(instance, adConfig);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onAdClose() {
                notifyRewardResult();
                AdManager.loadRewardVideo(instance, adConfig);
            }

            @Override
            public void onReward() {
                rewardGranted = true;
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
    }

    public boolean buydnuGlobalData() {
        return false;
    }

    // 初始化合集
    public void initCollection(int id) {
        Logger.debug(LOG_TAG, "合集collectionId=" + id);
    }

    /**
     * Each adsType check is a separate if, but the types are distinct, so at most one branch acts;
     * unknown types and unmatched descriptions do nothing. adsType, and adDesc for INSERT and
     * NATIVE, must be non-null, since equals is called on them.
     */
    public void ShowAds(String adsType, String adDesc, String callBackName) {
        Logger.info(LOG_TAG, "adsType=" + adsType + ", adDesc=" + adDesc
                + ", callBackName=" + callBackName);
        if (adsType.equals("VIDEO")) {
            showRewardVideoAd(1);
        }
        if (adsType.equals("INSERT")) {
            // StatusBar and UIControllCraft request slot 2. UIMarker requests slot 2 only when
            // random() succeeds, about 3 calls in 100. Every request still passes through the
            // interval and strategy logic of showInterstitialAd.
            if (adDesc.equals("StatusBar") || adDesc.equals("UIControllCraft")) {
                showInterstitialAd(2);
            } else if (adDesc.equals("UIControll") || adDesc.equals("GameOver") || adDesc.equals("RespawnWindow") || adDesc.equals("ThirstHungerAlert")) {
                showInterstitialAd(1);
            } else if (adDesc.equals("UIMarker")) {
                if (random()) {
                    showInterstitialAd(2);
                }
            }
        }
        if (adsType.equals("BANNER")) {
            showBannerAd("BANNER");
        }
        if (adsType.equals("NATIVE")) {
            if (adDesc.equals("AgeWarn")) {
                showRightAgeWarn();
            }
        }
    }

    /**
     * Only BANNER is handled; other types are just logged.
     */
    public void hideAds(String adsType, String adDesc) {
        Logger.info(LOG_TAG, "adsType=" + adsType + ", adDesc=" + adDesc);
        if (adsType.equals("BANNER")) {
            closeBannerAd();
        }
    }

    public void callJava(String msg) {
        Logger.info(LOG_TAG, msg);
        // Menu and result screens request a top banner. Start, detail and difficulty screen
        // changes request interstitial slot 1, so they feed the same interval counter and
        // round-robin state as ShowAds.
        if (msg.equals("MainMenu")) {
            showBannerAd("TOP");
        }
        if (msg.equals("GameResult_RED")) {
            showBannerAd("TOP");
        }
        if (msg.equals("GameResult_BLUE")) {
            showBannerAd("TOP");
        }
        if (msg.equals("StartGame")) {
            showInterstitialAd(1);
        }
        if (msg.equals("EnterDetail")) {
            showInterstitialAd(1);
        }
        if (msg.equals("LeaveDetail")) {
            showInterstitialAd(1);
        }
        if (msg.equals("EnterDifficolta")) {
            showInterstitialAd(1);
        }
        if (msg.equals("LeaveDifficolta")) {
            showInterstitialAd(1);
        }
    }

    public void closeBannerAd() {
        Logger.debug(LOG_TAG, "关闭Banner");
        // Closes the banner through the SDK; showBannerNow and showBannerAdIfAllowed also call
        // this before showing a new one.
        AdManager.closeBanner(instance);
    }

    /**
     * These Close, Load and Show methods only log. Actual ad work goes through ShowAds, callJava
     * and the static entry points.
     */
    public void CloseInterstitial() {
        Logger.debug(LOG_TAG, "关闭插屏");
    }

    public void CloseBanner() {
        Logger.debug(LOG_TAG, "关闭Banner");
    }

    public void CloseVideo() {
        Logger.debug(LOG_TAG, "关闭激励视频");
    }

    public void CloseFullVideo() {
        Logger.debug(LOG_TAG, "关闭全屏视频");
    }

    public void LoadInterstitial() {
        Logger.debug(LOG_TAG, "加载插屏");
    }

    public void LoadBanner() {
        Logger.debug(LOG_TAG, "加载Banner");
    }

    public void LoadVideo() {
        Logger.debug(LOG_TAG, "加载激励视频");
    }

    public void LoadFullVideo() {
        Logger.debug(LOG_TAG, "加载全屏视频");
    }

    public void ShowInterstitial() {
        Logger.debug(LOG_TAG, "展示插屏");
    }

    public void ShowBanner() {
        Logger.debug(LOG_TAG, "展示Banner");
    }

    public void ShowVideo() {
        Logger.debug(LOG_TAG, "展示激励视频");
    }

    public void ShowFullVideo() {
        Logger.debug(LOG_TAG, "展示全屏视频");
    }

    public void ShowBannerChannelAds() {
        // Channel-ad banner calls map onto the regular strategy banner and banner close.
        showBannerAd();
    }

    public void HideBannerChannelAds() {
        closeBannerAd();
    }

    public void CreateChannelAds(String pos) {
    }

    /**
     * These report ads as loaded without asking the SDK, so a caller that checks first always goes
     * on to request the show.
     */
    public boolean IsVideoLoaded() {
        return true;
    }

    public boolean IsInterstitialLoaded() {
        return true;
    }

    public boolean IsFullVideoLoaded() {
        return true;
    }

    public String getApkPackageName() {
        Logger.info(LOG_TAG, "包名");
        // The package name comes from AppUtils for the running context.
        return AppUtils.getAppPackageName(this);
    }

    public String getApkVersion() {
        return "v1.0.0";
    }

    public String isChangeSplashLogo() {
        return "default";
    }

    public String isChangeSplashTexture() {
        return "default";
    }

    public void vibrateShort(int milliseconds) {
        AdManager.vibrateShort(milliseconds);
    }

    public void ADEvent(String adType, String adSpot) {
        Logger.info(LOG_TAG, "ADEvent ADType: " + adType
                + "\n" + "ADSpot:" + adSpot);

        // Only the "RewardVideoAD" type triggers anything, always the reward video; the spot name
        // is only logged.
        if ("RewardVideoAD".equals(adType)) {
            showRewardVideoAd(1);
        }
    }

    public boolean isHltytBool() {
        return false;
    }

    public boolean isOppoBool() {
        return false;
    }

    /**
     * 平台号
     */
    public String getApkChannel() {
        Logger.debug(LOG_TAG, "平台号");
        // Returns a fixed channel string, independent of any strategy value.
        return "xiaomi";
    }

    public boolean isTytBool() {
        return true;
    }

    /**
     * 是否开启游戏盒子
     */
    public boolean isOpenGameBox() {
        // Any switch value other than 0, negatives included, enables the game box.
        if (AdStrategy.getInstance().getGameBoxSwitch() == 0) {
            return false;
        } else if (AdStrategy.getInstance().getGameBoxSwitch() == 1) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * 是否显示游戏内的隐私协议
     */
    public boolean isShowPrivacyPolicy() {
        return false;
    }

    /**
     * 是否分享
     */
    public boolean isOpenShare() {
        return false;
    }

    /**
     * 是否显示礼品码
     */
    public boolean isOpenGiftCode() {
        return false;
    }

    /**
     * 是否显示更多游戏按钮
     */
    public boolean isShowMoreGame() {
        return false;
    }

    public boolean isHltytIsbnBool() {
        return false;
    }

    public boolean isShowAdButton() {
        return true;
    }

    public boolean isShowDeathFx() {
        return true;
    }

    /**
     * 是否显示商城
     */
    public boolean isShowShopButton() {
        return false;
    }

    public boolean isHltytLogoBool() {
        return false;
    }

    public boolean isShowISBN() {
        return false;
    }

    public boolean isShowFeedback() {
        return false;
    }

    public String isShowMode() {
        return "2";
    }

    public String isShowModeGame() {
        // A switch of 0 or any negative value gives "1", and any positive value gives "11".
        if (AdStrategy.getInstance().getGameBoxSwitch() == 0) {
            return "1";
        } else if (AdStrategy.getInstance().getGameBoxSwitch() == 1) {
            return "11";
        } else if (AdStrategy.getInstance().getGameBoxSwitch() < 0) {
            return "1";
        } else {
            return "11";
        }
    }

    public String isShowModeGameName() {
        return "11";
    }

    public int getLanguageType() {
        return 1;
    }

    public int getRewardType() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }

    public void payOrderAttachStart() {
        Logger.debug(LOG_TAG, "开始补单");
    }

    public String getSDKConf() {
        // Builds a fixed JSON object of scene timing settings for the Unity side. If a put throws,
        // the exception is logged and the keys added so far are returned.
        JSONObject sdkConfig = new JSONObject();
        try {
            sdkConfig.put("scene_interstitial_show", false);
            sdkConfig.put("scene_interstitial_stay_time", 180);
            sdkConfig.put("scene_interstitial_task_show_time", 30);
            sdkConfig.put("scene_interstitial_delay_show_time", 500);

            sdkConfig.put("scene_banner_refresh_interval_time", 0);

            sdkConfig.put("scene_float_icon_delay_show_time", 0);
            sdkConfig.put("scene_float_icon_refresh_interval_time", 0);
        } catch (JSONException e) {
            Logger.debug(LOG_TAG, e.getMessage());
        }
        return sdkConfig.toString();
    }

    public int getGGtype() {
        return 3;
    }

    public void onEventAnalytics(String eventId, String value) {
        // Analytics events go to AppUtils.onEvent with this activity as context.
        AppUtils.onEvent(this, eventId, value);
    }

    public void onExit() {
        // Has the same effect as a back press, including the optional exit ad.
        quit();
    }

    public void onRenderMain() {
    }

    public void showToast(String pToast) {
        // Null or empty text is skipped. The toast is posted to the UI thread because the caller
        // may be on another thread.
        if (!TextUtils.isEmpty(pToast)) {
            AdActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AdActivity.instance, pToast, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void androidToast(String pToast) {
        // Unlike showToast, there is no empty check, and any exception from Toast is swallowed so
        // a failed toast does not propagate on the UI thread.
        AdActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(AdActivity.instance, pToast, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // 忽略提示失败
                }
            }
        });
    }

    public void showPrivacyPolicy() {
        Intent intent = new Intent();
        // Opens PrivacyPolicyActivity on top of the game, started from the stored instance.
        intent.setClass(instance, PrivacyPolicyActivity.class);
        instance.startActivity(intent);
    }

    public void showMoreGame() {
    }

    public void showRightAgeWarn() {
        // The dialog is built on the UI thread and has a single button that only dismisses it.
        AdActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //这里创建AlertDialog对话框 然后show出来即可
                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setTitle("适龄提示说明").setMessage("1.本游戏适用于年满16周岁及以上的用户，建议未成年人在家长监护下" +
                    "使用本游戏产品。\n" +
                    "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用，其他时间不以任何形式向未成年人提供游戏服务。\n" +
                    "3.本游戏无复杂的故事背景和人物关系，游戏玩法以益智休闲为主题，通过游戏，玩家可以学到一些生活常识，有助于培养玩家观察力、想象力、专注力等。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
            }
        });
    }

    public void showFeedback() {
    }

    public void showFloatIconAd() {
    }

    public void closeFloatIconAd() {
    }

    public boolean isOpenAdCheckbox() {
        return false;
    }

    public void doPay(String storeId, String storeName, String price) {
    }

    // 约3%的概率返回true
    public boolean random() {
        // Draws 0 to 99 from a new Random on each call. Only 0, 1 and 2 return true, so the chance
        // is 3 in 100; every other branch returns false.
        int i = new Random().nextInt(100);
        // 百分之3
        if (i < 3) {
            return true;
        }
        // 百分之27
        else if (i < 30) {
            return false;
        }
        // 百分之20
        else if (i < 50) {
            return false;
        }
        // 百分之35
        else if (i < 85) {
            return false;
        }
        // 百分之15
        else {
            return false;
        }
    }

    /**
     * 播放开机广告接口
     */
    private void showSplashAd() {
        // A failed splash falls back to the template banner with the cooldown off. onAdRefresh
        // requests a new splash with a fresh listener, which can repeat as often as the SDK calls
        // it.
        AdManager.showSplash(instance, adConfig, new SplashListener() {
            @Override
            public void onAdFailed(int code, String msg) {
                showBannerAdIfAllowed(false);
            }

            @Override
            public void onAdClose() {
                // Stores the close time under splash_close_time_millis, the same key that quit and
                // banner clicks write.
                PrefsHelper.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void onAdRefresh() {
                showSplashAd();
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    /**
     * 播放开机兜底广告
     */
    private void showSplashFallback() {
        // A failed fallback splash turns into a template interstitial with no cooldown, the same
        // way a failed splash turns into a banner.
        AdManager.showSplashFallback(instance, adConfig, new SplashFallbackListener() {
            @Override
            public void onAdFailed(int code, String msg) {
                showInterstitialAdIfAllowed(false);
            }

            @Override
            public void onAdClose() {
                PrefsHelper.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void onAdRefresh() {
                showSplashFallback();
            }

            @Override
            public void onAdShow() {
            }
        });
    }

    /**
     * 展示了banner
     */
    private void showBannerNow() {
        // Closing first removes any template or native banner already on screen before the native
        // one is requested.
        closeBannerAd();
        AdManager.showNativeBanner(instance);
    }

    /**
     * 展示插屏
     */
    private void showInterstitialNow() {
        // Shows the native interstitial directly, with no cooldown check and no retry counting.
        AdManager.showNativeInterstitial(instance);
    }

    /**
     * With checkCooldown true, the show is skipped if fewer than 30 whole seconds have passed since
     * the last banner close: 29,999 ms gives 29 and returns, 30,000 ms gives 30 and shows. With
     * false, the cooldown is not checked.
     */
    private void showBannerAdIfAllowed(boolean checkCooldown) {
        // banner 关闭后隔30s 再显示
        long lastCloseTime = PrefsHelper.getInstance().getLong("banner_close_time_millis");
        if (checkCooldown) {
            long t = System.currentTimeMillis() - lastCloseTime;
            if ((t / 1000) < 30L) {
                return;
            }
        }
        // Any existing banner is closed before the template banner is requested.
        closeBannerAd();
        AdManager.showBanner(instance, adConfig, new BannerListener() {
            @Override
            public void onAdFailed(String msg) {
                // While fewer than 3 failures have happened since the last showBannerAd, a
                // strategy value of 2 falls back to the native banner. Either way the counter
                // rises and a new banner is preloaded.
                if (bannerRetryCount < 3) {
                    if (AdStrategy.getInstance().getBannerStrategy() == BannerStrategyType.TEMPLATE_NATIVE.getValue()) {
                        showBannerNow();
                    }
                }
                bannerRetryCount += 1;
                AdManager.loadBanner(instance, adConfig);
            }

            @Override
            public void onAdRenderFailed(String msg) {
                if (bannerRetryCount < 3) {
                    if (AdStrategy.getInstance().getBannerStrategy() == BannerStrategyType.TEMPLATE_NATIVE.getValue()) {
                        showBannerNow();
                    }
                }
                bannerRetryCount += 1;
                AdManager.loadBanner(instance, adConfig);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
                // A click writes splash_close_time_millis, not the banner key, so it leaves the
                // banner cooldown unchanged.
                PrefsHelper.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void onAdClose() {
                // Stores the close time read by the cooldown check, then preloads the next banner.
                PrefsHelper.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());
                AdManager.loadBanner(instance, adConfig);
            }
        });
    }

    private void showInterstitialAdIfAllowed(boolean checkCooldown) {
        Logger.debug(LOG_TAG, "展示默认插屏");
        // Same 30-second cooldown as showBannerAdIfAllowed, read from
        // interstitial_close_time_millis instead of the banner key.
        long lastCloseTime = PrefsHelper.getInstance().getLong("interstitial_close_time_millis");
        if (checkCooldown) {
            long t = System.currentTimeMillis() - lastCloseTime;
            if ((t / 1000) < 30L) {
                return;
            }
        }
        AdManager.showInterstitial(instance, adConfig, new InterstitialListener() {
            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdRenderFailed(String msg) {
                // Only a render failure falls back, and only while fewer than 3 have occurred
                // since the last showInterstitialAd, with a strategy value of 2. The next
                // interstitial is preloaded either way.
                if (interstitialRetryCount < 3) {
                    if (AdStrategy.getInstance().getInterstitialStrategy() == InterstitialStrategyType.TEMPLATE_NATIVE.getValue()) {
                        showInterstitialNow();
                    }
                }
                interstitialRetryCount += 1;
                AdManager.loadInterstitial(instance, adConfig);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                // Records the time that starts the interstitial cooldown and preloads the next
                // interstitial.
                PrefsHelper.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
                AdManager.loadInterstitial(instance, adConfig);
            }
        });
    }

    private void showVideoAdInternal() {
        Logger.debug(LOG_TAG, "展示插屏视频");
        // Shows the interstitial video for showInterstitialAd and quit. Nothing is reported to
        // Unity, and a new video is preloaded after a play error or a close so the next request
        // has one ready.
        AdManager.showVideo(instance, adConfig, new VideoListener() {
            @Override
            public void onAdFailed(String msg) {
                Logger.info(LOG_TAG, "激励视频，errorMsg" + msg);
            }

            @Override
            public void onVideoPlayError(final String msg) {
                AdManager.loadVideo(instance, adConfig);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onAdClose() {
                AdManager.loadVideo(instance, adConfig);
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
    }
}
