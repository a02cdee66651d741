/*
 * Loads and shows interstitial ads, holding at most one loaded ad. A public static flag tells
 * AppopenAds not to show while an interstitial is up. The flag is raised just before show and
 * again when display starts. It is lowered on any load result, on a show failure, or 2000 ms after
 * dismissal, when a reload is scheduled on the main looper. Full-screen callbacks are attached
 * when the ad loads; showAd() without a ready ad starts a load instead of showing.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAds {
    private static final String TAG = "Admob InterstitialAds";

    private Activity activity;
    private String adUnitId;

    private InterstitialAd interstitialAd;
    /**
     * Shared across instances and read directly by AppopenAds.showAd().
     */
    public static boolean isInterstitialShowing = false;

    public InterstitialAds(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Loading interstitial ad...");

                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "Interstitial ad failed to load: " + loadAdError.getMessage());
                        interstitialAd = null;
                        isInterstitialShowing = false;

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Attached as soon as the ad arrives, before any show, so the presentation
                        // of this ad reports back to these callbacks.
                        setInterstitialCallbacks();
                        Log.d(TAG, "Interstitial ad loaded successfully.");
                        // The flag is lowered on a successful load as well as on a failed one.
                        isInterstitialShowing = false;
                    }
                });
            }
        });
    }

    private void setInterstitialCallbacks() {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Interstitial ad closed.");
                // The reference is dropped here and again in the delayed task. The flag stays true
                // for the next 2000 ms, so an app-open show in that window is still refused.
                interstitialAd = null;

                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    isInterstitialShowing = false;
                    interstitialAd = null;
                    // The delayed task can run after the activity has gone; in that case the
                    // reload is skipped.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        Log.d(TAG, "Skipping interstitial reload: activity is gone.");
                        return;
                    }

                    Log.d(TAG, "Reloading interstitial ad after dismissal.");
                    loadAd();
                }, 2000L);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Interstitial ad failed to show: " + adError.getMessage());
                interstitialAd = null;
                isInterstitialShowing = false;

            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Interstitial ad is displaying.");
                isInterstitialShowing = true;
                // Cleared once the ad is on screen, so a showAd() call during or after this
                // display finds nothing and starts a load.
                interstitialAd = null;
            }
        });
    }

    public void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Attempting to show interstitial ad...");
                // Shows only with a loaded ad and a live activity; otherwise it requests a new ad.
                // A first call on an empty instance therefore loads but does not show.
                if (interstitialAd != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Set before show(activity) so AppopenAds sees it even before the display
                    // callback runs.
                    isInterstitialShowing = true;
                    interstitialAd.show(activity);
                } else {
                    Log.e(TAG, "Interstitial ad is not ready or activity is invalid. Reloading ad...");
                    loadAd();
                }
            }
        });
    }
}
