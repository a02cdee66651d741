package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity Android starts. It creates each ad class once and holds it in a public static field,
 * so that the game's native code can reach it.
 */
public class AppActivity extends Activity {
    public static InterstitialAds interstitialAds;
    public static RewardAds rewardAds;
    public static AppopenAds appopenAds;
    public static BannerBox bannerBox;
    public static SmartBanner smartBanner;
    public static CollapsibleBanner collapsibleBanner;

    /** Implemented by the game's native code: grants the reward the user earned. */
    public static native void nativeOnReawardEarned();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAds = new InterstitialAds(this, "ca-app-pub-3940256099942544/1033173712");
        rewardAds = new RewardAds(this, "ca-app-pub-3940256099942544/5224354917");
        appopenAds = new AppopenAds(this, "ca-app-pub-3940256099942544/9257395921");
        bannerBox = BannerBox.getInstance(this, "ca-app-pub-3940256099942544/6300978111");
        smartBanner = new SmartBanner(this, "ca-app-pub-3940256099942544/9214589741");
        collapsibleBanner = new CollapsibleBanner(this, "ca-app-pub-3940256099942544/2014213617");

        interstitialAds.loadAd();
        rewardAds.loadAd();
        appopenAds.loadAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The app came to the foreground.
        appopenAds.showAd();
    }

    @Override
    protected void onDestroy() {
        BannerBox.destroyInstance();
        super.onDestroy();
    }
}
