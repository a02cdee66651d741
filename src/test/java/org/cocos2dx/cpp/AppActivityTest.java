/*
 * Runs AppActivity under Robolectric on a 411x891 dp screen at 560 dpi (density 3.5) and drives
 * the ads through its static fields. The ads SDK classes post every load, show and dismissal to
 * the paused main looper, so each test moves time forward with idleFor and then checks what
 * happened. Effects are read from log lines counted per tag, from the content view's children, and
 * from the reward counter kept by ShadowAppActivity.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.cpp.shadows.ShadowAppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android does and drives the ads through AppActivity's fields, as the game's
 * native code does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-560dpi")
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void start() {
        // These flags are static, so each test resets them to known values before the activity is
        // created.
        InterstitialAds.isInterstitialShowing = false;
        ShadowAppActivity.rewardsGranted = 0;
        // setup() runs onCreate through onResume, so every ad field is created and loaded before a
        // test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void stop() {
        // Destroying the activity runs BannerBox.destroyInstance, so no banner singleton is left
        // for the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Moves the looper clock forward and runs each posted task that falls due; ad results arrive
     * only this way.
     */
    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts accumulate over a test, so an expected value includes earlier events, such as the
     * load made in onCreate.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(message)).count();
    }

    /**
     * A shown banner adds its container to the content view, and the newest container is the last
     * child.
     */
    private View lastChild() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void startCreatesEveryAdAndLoadsTheFullScreenOnes() {
        assertNotNull(AppActivity.smartBanner);
        assertNotNull(AppActivity.collapsibleBanner);
        // Once an instance exists, getInstance returns it and ignores the new id.
        assertSame(AppActivity.bannerBox, BannerBox.getInstance(activity, "ignored"));
        assertEquals(1, logged("Admob InterstitialAds", "Interstitial ad loaded successfully."));
        assertEquals(1, logged("Admob Reward", "Reward ad loaded successfully."));
        assertTrue(AppopenAds.isAdLoader());
    }

    @Test
    public void interstitialStaysFlaggedFor2000msAfterItClosesThenReloads() {
        AppActivity.interstitialAds.showAd();
        assertTrue(InterstitialAds.isInterstitialShowing);
        // While the interstitial is flagged as showing, this app-open show must not happen.
        AppActivity.appopenAds.showAd();
        idleFor(0);
        // The ad plays for 5000 ms, so this runs its dismissal.
        idleFor(5000);
        assertEquals(1, logged("Admob InterstitialAds", "Interstitial ad closed."));
        assertEquals(0, logged("Admob AppopenAds", "App Open Ad Showing"));
        idleFor(1999);
        assertTrue(InterstitialAds.isInterstitialShowing);
        idleFor(1);
        assertFalse(InterstitialAds.isInterstitialShowing);
        // Two loads: the one from onCreate and the reload after the close.
        assertEquals(2, logged("Admob InterstitialAds", "Interstitial ad loaded successfully."));
    }

    @Test
    public void rewardReachesNativeCodeOnceWhenTheAdIsDismissed() {
        AppActivity.rewardAds.showAd();
        idleFor(0);
        // This is 1 ms short of the 5000 ms play time, so there is no reward yet.
        idleFor(4999);
        assertEquals(0, ShadowAppActivity.rewardsGranted);
        idleFor(1);
        assertEquals(1, ShadowAppActivity.rewardsGranted);
        assertEquals(2, logged("Admob Reward", "Reward ad loaded successfully."));
        // The reloaded ad is never shown, so a further 5000 ms grants nothing.
        idleFor(5000);
        assertEquals(1, ShadowAppActivity.rewardsGranted);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForegroundAndReloads() {
        // A full background and foreground cycle calls onStart again, and onStart shows the
        // app-open ad.
        controller.pause().stop().restart().start().resume();
        idleFor(5000);
        assertEquals(1, logged("Admob AppopenAds", "App Open Ad Showing"));
        assertEquals(1, logged("Admob AppopenAds", "App Open Ad Closed"));
        assertEquals(2, logged("Admob AppopenAds", "App Open Ad Loaded"));
        assertTrue(AppopenAds.isAdLoader());
        // Hiding clears the loaded state that isAdLoader reports.
        AppActivity.appopenAds.hideAd();
        assertFalse(AppopenAds.isAdLoader());
    }

    @Test
    public void bannerBoxShowsAtTheTopHidesAndIsDestroyed() {
        AppActivity.bannerBox.show();
        idleFor(0);
        ViewGroup container = (ViewGroup) lastChild();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(1, logged("Admob BannerBox", "BannerBox Ad loaded."));
        AppActivity.bannerBox.hide();
        assertEquals(View.GONE, container.getVisibility());

        // Destroying removes the container from the content view, so indexOfChild gives -1, and
        // the next getInstance builds a new object.
        BannerBox.destroyInstance();
        assertEquals(-1, content.indexOfChild(container));
        assertNotSame(AppActivity.bannerBox, BannerBox.getInstance(activity, "ca-app-pub-1/2"));
    }

    @Test
    public void smartBannerIsAsWideAsTheScreenAndLoadsOnce() {
        AppActivity.smartBanner.show();
        idleFor(0);
        ViewGroup container = (ViewGroup) lastChild();
        View adView = container.getChildAt(0);
        // A spec of 0 is UNSPECIFIED, so the measured size comes only from the ad size of the
        // loaded view.
        adView.measure(0, 0);
        // 1438 px at density 3.5 are 410 dp, 1435 px; the height is 15% of 891 dp, kept to 90 dp.
        assertEquals(1435, adView.getMeasuredWidth());
        // 90 dp at density 3.5 gives 315 px.
        assertEquals(315, adView.getMeasuredHeight());
        AppActivity.smartBanner.hide();
        assertEquals(View.GONE, container.getVisibility());
        AppActivity.smartBanner.show();
        assertEquals(View.VISIBLE, container.getVisibility());
        // A second show makes the container visible again and keeps the same ad view, so there is
        // no second load.
        assertSame(adView, container.getChildAt(0));
    }

    @Test
    public void everyCollapsibleBannerShowSendsANewCollapsibleRequest() {
        AppActivity.collapsibleBanner.show();
        idleFor(0);
        ViewGroup container = (ViewGroup) lastChild();
        View first = container.getChildAt(0);
        assertEquals(1, logged("CollapsibleBanner", "Collapsible Banner Ad opened"));

        AppActivity.collapsibleBanner.show();
        idleFor(0);
        idleFor(5000);
        // Both ad views had a close due at 5000 ms, yet only one close is counted, so the replaced
        // view sends no more events.
        assertNotSame(first, container.getChildAt(0));
        assertEquals(2, logged("CollapsibleBanner", "Collapsible Banner Ad opened"));
        assertEquals(1, logged("CollapsibleBanner", "Collapsible Banner Ad closed"));
        AppActivity.collapsibleBanner.hide();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aMalformedAdUnitIdLoadsNothingAndALaterShowOnlyLoads() {
        // None of these ids matches the ca-app-pub-digits/digits form, so each load fails.
        InterstitialAds interstitialAds = new InterstitialAds(activity, "bad-id");
        RewardAds rewardAds = new RewardAds(activity, "");
        AppopenAds appopenAds = new AppopenAds(activity, null);
        interstitialAds.loadAd();
        rewardAds.loadAd();
        appopenAds.loadAd();
        idleFor(0);
        assertEquals(1, logged("Admob InterstitialAds", "failed to load: No ad for the ad unit id 'bad-id'"));
        assertEquals(1, logged("Admob Reward", "Reward ad failed to load"));
        assertEquals(1, logged("Admob AppopenAds", "App Open Failed to Load"));
        assertFalse(AppopenAds.isAdLoader());

        // With nothing loaded, each show only starts a new load, which fails again; there is no
        // show and no reward.
        interstitialAds.showAd();
        rewardAds.showAd();
        appopenAds.showAd();
        idleFor(5000);
        assertFalse(InterstitialAds.isInterstitialShowing);
        assertEquals(2, logged("Admob InterstitialAds", "Interstitial ad failed to load"));
        assertEquals(2, logged("Admob Reward", "Reward ad failed to load"));
        assertEquals(0, ShadowAppActivity.rewardsGranted);
        assertEquals(0, logged("Admob AppopenAds", "App Open Ad Showing"));
    }

    @Test
    public void aShowOnAFinishingActivityFailsAndResetsTheFlags() {
        // Once the activity is finishing, each show is refused with an error posted to the ad's
        // callback.
        activity.finish();
        AppActivity.rewardAds.showAd();
        AppActivity.appopenAds.showAd();
        idleFor(5000);
        assertEquals(1, logged("Admob Reward", "Failed to show reward ad: The ad cannot be shown: the activity is finishing"));
        assertEquals(1, logged("Admob AppopenAds", "App Open Failed to Show"));
        assertFalse(AppopenAds.isAdLoader());
        assertEquals(0, ShadowAppActivity.rewardsGranted);

        shadowOf(activity).resetIsFinishing();
        // The refused reward ad is no longer held, so this show only starts a load; a later show
        // then plays it.
        AppActivity.rewardAds.showAd();
        AppActivity.appopenAds.loadAd();
        idleFor(0);
        AppActivity.rewardAds.showAd();
        AppActivity.appopenAds.showAd();
        idleFor(0);
        idleFor(5000);
        assertEquals(1, ShadowAppActivity.rewardsGranted);
        assertEquals(1, logged("Admob AppopenAds", "App Open Ad Showing"));
    }

    @Test
    public void bannerBoxRequestsANewAdAfterEachFailedLoad() {
        // Drops the singleton made in onCreate so that getInstance builds one with the malformed
        // id.
        BannerBox.destroyInstance();
        BannerBox bannerBox = BannerBox.getInstance(activity, "malformed");
        bannerBox.show();
        ViewGroup container = (ViewGroup) lastChild();
        // It retries without end, so the looper is stepped, not idled.
        for (int task = 0; task < 10 && logged("Admob BannerBox", "Ad failed to load") < 3; task++) {
            // Each failure posts a new load, so there is always another task to run; the bound of
            // 10 stops the loop if the failures never reach 3.
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(3, logged("Admob BannerBox", "Ad failed to load"));
        // The fourth load has started, but its failure has not run yet.
        assertEquals(4, logged("Admob BannerBox", "Loading BannerBox Ad..."));
        // Retries reuse the same container child and do not add another.
        assertEquals(1, container.getChildCount());
        BannerBox.destroyInstance();
    }
}
