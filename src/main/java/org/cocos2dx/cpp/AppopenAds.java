/*
 * Loads and shows one app-open ad for the activity. The loaded ad is kept in a field, and a static
 * ready flag lets callers check it through isAdLoader(). loadAd() requests an ad and stores it on
 * success. showAd() presents it only when an ad is stored, this instance is not already showing
 * one, and the InterstitialAds flag reports no interstitial on screen. Dismissal, a show failure
 * or a throwable while showing all clear the ad and both flags, but only dismissal starts a new
 * load. All field updates are posted through runOnUiThread.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppopenAds {
    private static final String TAG = "Admob AppopenAds";

    private Activity activity;
    private String adUnitId;

    private AppOpenAd appOpenAd;
    /**
     * Static, so every instance shares it and it reflects whichever instance last loaded, failed
     * or cleared. It is true only between a successful load and the next clear.
     */
    private static boolean isLoadAd;

    /**
     * Blocks a second showAd() while one presentation is in progress. It is set before
     * show(activity) and reset on every ending path.
     */
    private boolean isShowingAd = false;
    private InterstitialAds interstitialAdsInstance;

    public AppopenAds(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }


    /**
     * Reads the static flag directly rather than through runOnUiThread, so it returns whatever the
     * last UI-thread update wrote.
     */
    public static boolean isAdLoader() {
        return isLoadAd;
    }

    /**
     * Only drops the stored reference and resets the flags; it does nothing when no ad is stored.
     */
    public void hideAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (appOpenAd != null) {
                    appOpenAd = null;
                    isShowingAd = false;
                    isLoadAd = false;
                    Log.d(TAG, "App Open Ad Cleared");
                }
            }
        });
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "App Open Load Call");

                AdRequest adRequest = new AdRequest.Builder().build();
                // Cleared before the request so the flag reads false while the load is pending,
                // even if an earlier ad was ready.
                isLoadAd = false;

                AppOpenAd.load(activity, adUnitId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "App Open Failed to Load: " + loadAdError.getMessage());
                        appOpenAd = null;
                        isLoadAd = false;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadAd = true;

                        Log.d(TAG, "App Open Ad Loaded");
                    }
                });
            }
        });
    }

    public void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "App Open Show Call");

                boolean isInterstitialShowing = InterstitialAds.isInterstitialShowing;

                // All three conditions must hold, so an app-open ad is refused while
                // InterstitialAds has its static showing flag raised.
                if (appOpenAd != null && !isShowingAd && !isInterstitialShowing) {
                    isShowingAd = true;

                    try {
                        appOpenAd.show(activity);

                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "App Open Ad Closed");
                                appOpenAd = null;
                                isShowingAd = false;
                                isLoadAd = false;
                                // Called from the dismissal callback, which runs on the main
                                // thread, so runOnUiThread inside loadAd() runs the request at
                                // once. The failure paths do not reload, and the instance stays
                                // empty until loadAd() is called again.
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e(TAG, "App Open Failed to Show: " + adError.getMessage());
                                appOpenAd = null;
                                isShowingAd = false;
                                isLoadAd = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "App Open Ad Showing");
                                isShowingAd = true;
                            }
                        });
                    } catch (Throwable t) {
                        // A throwable from show or callback registration resets the same state as
                        // a show failure. The next showAd() then finds no ad and logs that it is
                        // not ready.
                        Log.e(TAG, "App Open show threw: " + t.getMessage());
                        appOpenAd = null;
                        isShowingAd = false;
                        isLoadAd = false;
                    }
                } else {
                    Log.e(TAG, "App Open Ad is not ready or already showing");
                }
            }
        });
    }
}
