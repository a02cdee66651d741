package org.cocos2dx.cpp;

import B0.a_2;

import android.app.Activity;
import android.util.Log;

import z0.b_2;
import z0.g_2;
import z0.l_2;
import z0.m_2;

/**
 * Holds one app-open ad at a time. Every public method posts its work to the UI thread.
 */
public class AppopenAds {
    private static final String TAG = "Admob AppopenAds";

    private Activity activity;
    private String adUnitId;

    private a_2 appOpenAd;
    /**
     * Static, so isAdLoader() reports one flag shared by all instances. It is true only from a
     * successful load until the ad is cleared, closed or fails.
     */
    private static boolean isLoadAd;

    private boolean isShowingAd = false;
    private InterstitialAds interstitialAdsInstance;

    public AppopenAds(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }


    public static boolean isAdLoader() {
        return isLoadAd;
    }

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

                g_2 adRequest = new g_2.a_2().k();
                // Cleared before the new request so a true left from an earlier ad does not hold
                // while this load is pending.
                isLoadAd = false;

                a_2.b(activity, adUnitId, adRequest, new a_2.a_3() {
                    @Override
                    public void a(m_2 loadAdError) {
                        Log.e(TAG, "App Open Failed to Load: " + loadAdError.c());
                        appOpenAd = null;
                        isLoadAd = false;
                    }

                    @Override
                    public void b(Object ad) {
                        c((a_2) ad);
                    }

                    public void c(a_2 ad) {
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

                // Skips while an interstitial is flagged as showing, so the two full-screen ads do
                // not overlap. isShowingAd rejects a second show from this instance.
                if (appOpenAd != null && !isShowingAd && !isInterstitialShowing) {
                    // Set before showing so a repeated call queued behind this one is rejected.
                    isShowingAd = true;

                    try {
                        appOpenAd.d(activity);

                        appOpenAd.c(new l_2() {
                            @Override
                            public void b() {
                                Log.d(TAG, "App Open Ad Closed");
                                appOpenAd = null;
                                isShowingAd = false;
                                isLoadAd = false;
                                // Only a normal close queues the next load. After a show failure,
                                // no ad is held until loadAd() is called again.
                                loadAd();
                            }

                            @Override
                            public void c(b_2 adError) {
                                Log.e(TAG, "App Open Failed to Show: " + adError.c());
                                appOpenAd = null;
                                isShowingAd = false;
                                isLoadAd = false;
                            }

                            @Override
                            public void e() {
                                Log.d(TAG, "App Open Ad Showing");
                                isShowingAd = true;
                            }
                        });
                    } catch (Throwable t) {
                        // Any throw resets all three flags, so isShowingAd cannot block every
                        // later showAd().
                        android.util.Log.e(TAG, "App Open show threw: " + t.getMessage());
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
