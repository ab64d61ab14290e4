/*
 * Drives AdActivity under Robolectric with AdManager and UnityPlayer statically mocked, and checks
 * which ad calls, Unity messages, toasts, dialogs, logs and saved times come out of each entry
 * point. Every test starts from the static counters reset by reflection and a fresh activity taken
 * through create, start and resume. Ad strategies come from adStrategy.* system properties, which
 * tearDown clears, and cooldowns are steered by writing close times into PrefsHelper. Tests that
 * must fire an ad's callbacks answer the show call with keep(), which stores the listener without
 * showing. They then call the listener's methods by hand and count the calls that follow with
 * verifyShows and verifyBanners.
 */
package com.dalnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnezo.R;
import com.dalnezo.common.utils.PrefsHelper;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.ads.listener.BannerListener;
import com.dalnezo.sdk.ads.listener.InterstitialListener;
import com.dalnezo.sdk.ads.listener.RewardVideoListener;
import com.dalnezo.sdk.ads.listener.SplashFallbackListener;
import com.dalnezo.sdk.ads.listener.SplashListener;
import com.dalnezo.sdk.core.AdManager;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.invocation.InvocationOnMock;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /**
     * Each test may restub a show method here with when(...).thenAnswer; the stub lasts only until
     * tearDown closes the mock.
     */
    private MockedStatic<AdManager> adManager;
    /**
     * Mocked with defaults, so UnitySendMessage does nothing and is only recorded for
     * verifyReward.
     */
    private MockedStatic<UnityPlayer> unity;
    /**
     * Kept so lifecycleIsForwardedToAdManager can pause, resume and destroy the activity made in
     * setUp.
     */
    private ActivityController<AdActivity> controller;
    private AdActivity activity;
    /** The listeners that the show calls answered by keep() received, newest last. */
    private final List<Object> kept = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The counters are static and would carry over from the test before.
        setStatic("templateInsertCount", 0);
        // Both round robin counters restart at 1, so the three strategy-3 shows in each strategy
        // test split as two native and one template.
        setStatic("interstitialRoundRobin", 1);
        setStatic("bannerRoundRobin", 1);
        // With this counter at 1, the no-strategy interstitial test sees its fourth and eighth
        // requests shown.
        setStatic("interstitialCounter", 1);
        // Opened before the activity is built so the calls made during its startup are recorded;
        // CALLS_REAL_METHODS keeps AdManager's own code running for anything not stubbed.
        adManager = mockStatic(AdManager.class, CALLS_REAL_METHODS);
        unity = mockStatic(UnityPlayer.class);
        // setup() runs create, start and resume; that first resume is why the lifecycle test
        // counts onResume twice.
        controller = Robolectric.buildActivity(AdActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Static mocks are bound to the thread, and the next test's mockStatic on the same class
        // would fail if these stayed open.
        adManager.close();
        unity.close();
        // Clears every adStrategy.* property so a strategy set by one test doesn't reach the next;
        // AdStrategy reads an unset property as 0.
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("adStrategy."))
                .forEach(System::clearProperty);
    }

    /**
     * Writes a private static int field of AdActivity; null is the receiver for a static field,
     * and setInt fails if the field is not an int.
     */
    private static void setStatic(String name, int value) throws Exception {
        Field field = AdActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(null, value);
    }

    /**
     * Sets the value AdStrategy reads for this name; it stays until tearDown.
     */
    private static void strategy(String name, int value) {
        System.setProperty("adStrategy." + name, String.valueOf(value));
    }

    /**
     * Answer for a show call: records the third argument, the listener, and returns null, so
     * nothing is shown and no callback fires until the test calls one.
     */
    private Object keep(InvocationOnMock invocation) {
        kept.add(invocation.getArgument(2));
        return null;
    }

    /**
     * Throws an index error if no show has been answered by keep yet.
     */
    private Object last() {
        return kept.get(kept.size() - 1);
    }

    /**
     * Counts are totals since setUp, so each check in a test repeats the earlier counts plus the
     * new ones.
     */
    private void verifyShows(int interstitials, int nativeInterstitials, int videos) {
        adManager.verify(() -> AdManager.showInterstitial(any(), any(), any()), times(interstitials));
        adManager.verify(() -> AdManager.showNativeInterstitial(any()), times(nativeInterstitials));
        adManager.verify(() -> AdManager.showVideo(any(), any(), any()), times(videos));
    }

    /**
     * Totals since setUp, as in verifyShows.
     */
    private void verifyBanners(int banners, int nativeBanners) {
        adManager.verify(() -> AdManager.showBanner(any(), any(), any()), times(banners));
        adManager.verify(() -> AdManager.showNativeBanner(any()), times(nativeBanners));
    }

    /**
     * Without a mode, verify means exactly once, so a result sent a second time needs times(2), as
     * the reward test does.
     */
    private void verifyReward(String result) {
        unity.verify(() -> UnityPlayer.UnitySendMessage("MobieAdsScripts", "ShowAdsCallBack", result));
    }

    @Test
    public void launcherStartsAdActivityWhichInitsAdsThenShowsSplashesAndPreloads() {
        // The manifest's launcher entry must be AdActivity; the checks after it cover what its
        // startup did with no callbacks fired.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(AdActivity.class.getName(), launch.getComponent().getClassName());
        assertSame(activity, AdActivity.instance);
        // init, both splash kinds and all four loads ran during setUp, since nothing else in this
        // test calls them.
        adManager.verify(() -> AdManager.init(any(), any(), any()));
        adManager.verify(() -> AdManager.showSplash(any(), any(), any()));
        adManager.verify(() -> AdManager.showSplashFallback(any(), any(), any()));
        adManager.verify(() -> AdManager.loadBanner(any(), any()));
        adManager.verify(() -> AdManager.loadInterstitial(any(), any()));
        adManager.verify(() -> AdManager.loadVideo(any(), any()));
        adManager.verify(() -> AdManager.loadRewardVideo(any(), any()));
    }

    @Test
    public void failedSplashesFallBackToTemplateBannerAndInterstitialWithoutCooldown() {
        // Close times of now would hold back a banner or interstitial under the cooldown; the
        // fallback shows below happen anyway.
        PrefsHelper.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());
        PrefsHelper.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
        ArgumentCaptor<SplashListener> splash = ArgumentCaptor.forClass(SplashListener.class);
        ArgumentCaptor<SplashFallbackListener> fallback = ArgumentCaptor.forClass(SplashFallbackListener.class);
        adManager.verify(() -> AdManager.showSplash(any(), any(), splash.capture()));
        adManager.verify(() -> AdManager.showSplashFallback(any(), any(), fallback.capture()));
        // After both splash kinds fail, exactly one template banner and one template interstitial
        // show, and no native or video.
        splash.getValue().onAdFailed(-1, "no fill");
        fallback.getValue().onAdFailed(-1, "no fill");
        verifyBanners(1, 0);
        verifyShows(1, 0, 0);
        // A refresh from the splash listener asks for a second splash.
        splash.getValue().onAdRefresh();
        adManager.verify(() -> AdManager.showSplash(any(), any(), any()), times(2));
    }

    @Test
    public void rewardVideoSendsSuccessOnlyWhenThisShowRewarded() {
        // With AdManager's own show code running, this show rewards, so Unity gets success and the
        // reward toast appears.
        AdActivity.showVideo();
        verifyReward("success");
        assertEquals("发放奖励成功！", ShadowToast.getTextOfLatestToast());
        // From here each reward video show only stores its listener, so the result depends on
        // which callbacks the test fires.
        adManager.when(() -> AdManager.showRewardVideo(any(), any(), any())).thenAnswer(this::keep);
        activity.ShowAds("VIDEO", "Reward", "cb");
        ((RewardVideoListener) last()).onAdClose();
        // Closing without onReward sends fail; the reward of the earlier show doesn't count for
        // this one.
        verifyReward("fail");
        // ADEvent with RewardVideoAD takes the same reward video show as ShowAds VIDEO, adding a
        // second kept listener.
        activity.ADEvent("RewardVideoAD", "spot");
        ((RewardVideoListener) last()).onAdFailed("no fill");
        // A failed load is the second fail in all and also shows the retry toast.
        unity.verify(() -> UnityPlayer.UnitySendMessage("MobieAdsScripts", "ShowAdsCallBack", "fail"), times(2));
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Four reward video loads in all, counting the one at startup.
        adManager.verify(() -> AdManager.loadRewardVideo(any(), any()), times(4));
        // An interstitial event adds no reward video show: kept still holds two listeners.
        activity.ADEvent("InterstitialAD", "spot");
        assertEquals(2, kept.size());
    }

    @Test
    public void interstitialWithNoStrategyShowsOnEveryFourthRequestAndCoolsDownAcrossStarts() {
        // The first request with no strategy shows a template interstitial right away.
        AdActivity.showInsert();
        verifyShows(1, 0, 0);
        // The shown interstitial closed, which starts the cooldown; it lasts across a new start.
        activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // A fresh start inside the cooldown: none of these four requests shows.
        for (int i = 0; i < 4; i++) {
            activity.callJava("StartGame");
        }
        // 29 s since the close is still inside the cooldown, so these four show nothing either.
        PrefsHelper.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis() - 29_000);
        for (int i = 0; i < 4; i++) {
            activity.callJava("LeaveDetail");
        }
        verifyShows(1, 0, 0);
        // 30 s since the close is past the cooldown.
        PrefsHelper.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis() - 30_000);
        // With keep the ads never close, so no new cooldown starts between the nine requests.
        adManager.when(() -> AdManager.showInterstitial(any(), any(), any())).thenAnswer(this::keep);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            activity.ShowAds("INSERT", "GameOver", "cb");
            shown.add(kept.size());
        }
        // Shown total after each request: the 4th and the 8th show, one in every four.
        assertEquals(List.of(0, 0, 0, 1, 1, 1, 1, 2, 2), shown);
        // A placement the activity doesn't know shows nothing.
        activity.ShowAds("INSERT", "Unknown", "cb");
        assertEquals(2, kept.size());
    }

    @Test
    public void interstitialStrategyChoosesNativeTemplateOrRoundRobin() {
        // The close time is now, yet each strategy below still shows, so showInterstitialAd with a
        // strategy is not held by the cooldown.
        PrefsHelper.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
        strategy("interstitialStrategy", 1);
        // Strategy 1 shows a native interstitial.
        activity.showInterstitialAd(1);
        verifyShows(0, 1, 0);
        strategy("interstitialStrategy", 2);
        // Strategy 2 shows a template interstitial.
        activity.showInterstitialAd(1);
        verifyShows(1, 1, 0);
        strategy("interstitialStrategy", 3);
        // Strategy 3 alternates: three requests add two native and one template.
        for (int i = 0; i < 3; i++) {
            activity.showInterstitialAd(1);
        }
        verifyShows(2, 3, 0);
        strategy("interstitialStrategy", 4);
        // A value outside 1 to 3 shows nothing.
        activity.showInterstitialAd(1);
        verifyShows(2, 3, 0);
    }

    @Test
    public void interstitialVideoPlaysEveryIntervalWhileSwitchOn() {
        strategy("interstitialStrategy", 1);
        strategy("interstitialVideoSwitch", 1);
        // Video switch on with the interval unset: the fourth of four requests plays a video
        // instead of a native interstitial.
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        verifyShows(0, 3, 1);
        strategy("interstitialVideoInterval", 5);
        // With interval 5, the fifth request plays a video as well.
        activity.showInterstitialAd(1);
        verifyShows(0, 3, 2);
    }

    @Test
    public void interstitialRenderFailureFallsBackToNativeAtMostThreeTimes() {
        strategy("interstitialStrategy", 2);
        adManager.when(() -> AdManager.showInterstitial(any(), any(), any())).thenAnswer(this::keep);
        activity.showInterstitialAd(1);
        InterstitialListener listener = (InterstitialListener) last();
        // A load failure of the template triggers no other show.
        listener.onAdFailed("no fill");
        verifyShows(1, 0, 0);
        // Each render failure falls back to a native show, but only three of the four do: the
        // fallback is capped at three.
        for (int i = 0; i < 4; i++) {
            listener.onAdRenderFailed("render");
        }
        verifyShows(1, 3, 0);
        // Five interstitial loads in all, counting the one at startup.
        adManager.verify(() -> AdManager.loadInterstitial(any(), any()), times(5));
        // A new show starts the cap over, so its first render failure falls back to native again.
        activity.showInterstitialAd(1);
        ((InterstitialListener) last()).onAdRenderFailed("render");
        verifyShows(2, 4, 0);
    }

    @Test
    public void bannerWithNoStrategyShowsTemplateWithCooldownFromItsClose() {
        // The two scene calls show two template banners and call closeBanner twice in all.
        activity.callJava("MainMenu");
        activity.callJava("GameResult_RED");
        verifyBanners(2, 0);
        adManager.verify(() -> AdManager.closeBanner(any()), times(2));
        adManager.when(() -> AdManager.showBanner(any(), any(), any())).thenAnswer(this::keep);
        // No banner has closed yet, so this shows too; its onAdClose then starts the banner
        // cooldown.
        AdActivity.showBanner();
        ((BannerListener) last()).onAdClose();
        // Inside the cooldown from that close: this and the next call show nothing.
        activity.ShowBannerChannelAds();
        PrefsHelper.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis() - 29_000);
        activity.callJava("GameResult_BLUE");
        verifyBanners(3, 0);
        // 30 s since the close passes the cooldown, so this is the fourth template banner.
        PrefsHelper.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis() - 30_000);
        activity.ShowAds("BANNER", "x", "cb");
        verifyBanners(4, 0);
    }

    @Test
    public void bannerStrategyChoosesNativeTemplateOrRoundRobin() {
        // Same mapping as interstitials, with the close time at now: 1 native, 2 template, 3
        // alternating, 4 nothing.
        PrefsHelper.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());
        strategy("bannerStrategy", 1);
        activity.showBannerAd();
        verifyBanners(0, 1);
        strategy("bannerStrategy", 2);
        activity.showBannerAd();
        verifyBanners(1, 1);
        strategy("bannerStrategy", 3);
        for (int i = 0; i < 3; i++) {
            activity.showBannerAd();
        }
        verifyBanners(2, 3);
        strategy("bannerStrategy", 4);
        activity.showBannerAd();
        verifyBanners(2, 3);
    }

    @Test
    public void bannerFailuresFallBackToNativeAtMostThreeTimes() {
        // Template first; load and render failures count toward the same cap, so four failures
        // give three native shows.
        strategy("bannerStrategy", 2);
        adManager.when(() -> AdManager.showBanner(any(), any(), any())).thenAnswer(this::keep);
        activity.showBannerAd();
        BannerListener listener = (BannerListener) last();
        listener.onAdFailed("no fill");
        listener.onAdRenderFailed("render");
        listener.onAdFailed("no fill");
        listener.onAdFailed("no fill");
        verifyBanners(1, 3);
        // Five banner loads in all, counting the one at startup.
        adManager.verify(() -> AdManager.loadBanner(any(), any()), times(5));
        // A new show, here with a position, starts the cap over, so its failure falls back to
        // native again.
        activity.showBannerAd("TOP");
        ((BannerListener) last()).onAdFailed("no fill");
        verifyBanners(2, 4);
    }

    @Test
    public void hideBannerClosesIt() {
        // Hiding an interstitial never closes the banner.
        activity.hideAds("INSERT", "x");
        adManager.verify(() -> AdManager.closeBanner(any()), never());
        // Both banner hide calls close it, passing the activity.
        activity.hideAds("BANNER", "x");
        activity.HideBannerChannelAds();
        adManager.verify(() -> AdManager.closeBanner(activity), times(2));
    }

    @Test
    public void exitSavesCloseTimeAndFinishes() {
        // exitGame stores the splash close time and hands off to AdManager.exit, whose own code
        // finishes the activity; with the exit ad switch unset no ad shows.
        AdActivity.exitGame();
        assertTrue(PrefsHelper.getInstance().getLong("splash_close_time_millis") > 0);
        adManager.verify(() -> AdManager.exit(activity));
        assertTrue(activity.isFinishing());
        verifyShows(0, 0, 0);
        // One up and one down event call exit once more, two in all, so only one event of a press
        // triggers it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        adManager.verify(() -> AdManager.exit(activity), times(2));
    }

    @Test
    public void backKeyLeavesFinishingToTheExitFlow() {
        // exit is made to do nothing, so it can't finish the activity.
        adManager.when(() -> AdManager.exit(activity)).thenAnswer(invocation -> null);
        shadowOf(activity).resetIsFinishing(); // the stubbing call ran the stand-in's exit
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A back press calls exit once and leaves the activity running.
        adManager.verify(() -> AdManager.exit(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitShowsTheAdOfItsTypeWhileTheSwitchIsOn() {
        PrefsHelper.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
        // With exitAdSwitch unset the type is ignored and nothing shows.
        strategy("exitAdType", 1);
        activity.onExit();
        verifyShows(0, 0, 0);
        // Switch on: type 1 shows a native interstitial even with the close time at now.
        strategy("exitAdSwitch", 1);
        activity.onExit();
        verifyShows(0, 1, 0);
        strategy("exitAdType", 2);
        // quit takes the same path as onExit: type 2 shows a template interstitial, 3 a video, 4
        // nothing.
        activity.quit();
        verifyShows(1, 1, 0);
        strategy("exitAdType", 3);
        activity.quit();
        verifyShows(1, 1, 1);
        strategy("exitAdType", 4);
        activity.quit();
        verifyShows(1, 1, 1);
    }

    @Test
    public void privacyPolicyOpensWithItsText() {
        // yszc starts PrivacyPolicyActivity; the intent is built into an activity to read its
        // title and text.
        AdActivity.yszc();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy_title), policy.getTitle());
        // The layout's root must be a ViewGroup whose first child is the TextView holding the
        // policy text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void ageWarnShowsTheNoticeDialog() {
        // AgeWarn in the NATIVE slot opens a notice dialog rather than an ad.
        activity.ShowAds("NATIVE", "AgeWarn", "cb");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("适龄提示说明", shadowOf(dialog).getTitle());
        assertEquals("知道了", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismiss after the click runs through the main looper, so it is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastsShowTheirTextAndShowToastSkipsEmptyText() {
        // Empty text makes no toast at all, while androidToast shows its text just as showToast
        // does.
        activity.showToast("");
        assertNull(ShadowToast.getLatestToast());
        activity.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        AdActivity.androidToast("再见");
        assertEquals("再见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndFlagsForUnity() throws Exception {
        // getSDKConf returns JSON text; only the stay time is checked.
        assertEquals(180, new JSONObject(activity.getSDKConf()).getInt("scene_interstitial_stay_time"));
        assertEquals("com.dalnezo", activity.getApkPackageName());
        assertEquals("xiaomi", activity.getApkChannel());
        // gameBoxSwitch unset: no game box and mode "1"; -1: game box on, mode still "1"; 2: game
        // box on, mode "11".
        assertFalse(activity.isOpenGameBox());
        assertEquals("1", activity.isShowModeGame());
        strategy("gameBoxSwitch", -1);
        assertTrue(activity.isOpenGameBox());
        assertEquals("1", activity.isShowModeGame());
        strategy("gameBoxSwitch", 2);
        assertTrue(activity.isOpenGameBox());
        assertEquals("11", activity.isShowModeGame());
    }

    @Test
    public void analyticsEventIsLogged() {
        // The event is only logged, under AppUtils' tag, as eventId=..., value=....
        activity.onEventAnalytics("level_end", "3");
        assertEquals("onEvent eventId=level_end, value=3", ShadowLog.getLogsForTag("AppUtils").get(0).msg);
    }

    @Test
    public void vibrateShortVibratesForTheGivenTime() {
        // The shadow vibrator records the length asked for, here 50 ms.
        activity.vibrateShort(50);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void lifecycleIsForwardedToAdManager() {
        // setUp's setup() already resumed once, so this resume makes two.
        controller.pause().resume().destroy();
        adManager.verify(() -> AdManager.onPause(activity));
        adManager.verify(() -> AdManager.onResume(activity), times(2));
        adManager.verify(() -> AdManager.onDestroy(activity));
    }

    @Test
    public void loggedCallsLogTheirLine() {
        // Each of these only writes a log line under the tag "a"; the check needs all four lines
        // in any order, and onActivityResult accepts null data.
        activity.LoadBanner();
        activity.initCollection(7);
        activity.payOrderAttachStart();
        activity.onActivityResult(5, 0, null);
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag("a").forEach(item -> lines.add(item.msg));
        assertTrue(lines.containsAll(List.of("加载Banner", "合集collectionId=7", "开始补单", "onActivityResult onActivityResult=5")));
    }
}
