package org.cocos2dx.cpp;

import U0.b_2;
import U0.c_2;
import U0.d_2;

import android.app.Activity;
import android.util.Log;

import z0.g_2;
import z0.l_2;
import z0.m_2;
import z0.p_2;

public class RewardAds {
    private static final String TAG = "Admob Reward";

    private Activity activity;
    private String adUnitId;

    private c_2 rewardedAd;
    private boolean isAdLoaded = false;
    /**
     * Static and shared by all instances. It is set by listeners from OnReawardEarn() and read
     * when the ad is dismissed.
     */
    private static boolean isEarned = false;

    public RewardAds(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Returns a new listener on each call, and all of them set the same static flag.
     */
    public static p_2 OnReawardEarn(){
        return new p_2() {
            @Override
            public void a(b_2 rewardItem) {
                Log.d(TAG, "User earned reward: " + rewardItem.a() + " " + rewardItem.getType());
                isEarned = true;
            }
        };

    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                g_2 adRequest = new g_2.a_2().k();
                c_2.b(activity, adUnitId, adRequest, new d_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        rewardedAd = null;
                        isAdLoaded = false;
                        Log.e(TAG, "Reward ad failed to load: " + loadAdError.c());
                    }

                    @Override
                    public void b(Object ad) {
                        c((c_2) ad);
                    }

                    public void c(c_2 ad) {
                        rewardedAd = ad;
                        isAdLoaded = true;
                        Log.d(TAG, "Reward ad loaded successfully.");
                    }
                });
            }
        });
    }

    public void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdLoaded && rewardedAd != null) {

                    // The reward reaches native code only on dismissal, not at the moment it is
                    // earned.
                    p_2 rewardListener = OnReawardEarn();

                    rewardedAd.d(activity, rewardListener);

                    rewardedAd.c(new l_2() {
                        @Override
                        public void e() {
                            Log.d(TAG, "Reward ad is shown");
                            // Cleared when display starts, so a flag left over from an earlier ad
                            // cannot trigger a grant.
                            isEarned = false;
                        }

                        @Override
                        public void c(z0.b_2 adError) {
                            Log.e(TAG, "Failed to show reward ad: " + adError.c());
                            isAdLoaded = false;
                            isEarned = false;
                        }

                        @Override
                        public void b() {
                            Log.d(TAG, "Reward ad dismissed");
                            // isAdLoaded is cleared, but rewardedAd keeps its reference until the
                            // next load replaces it. showAd() requires both to be set.
                            isAdLoaded = false;

                            try {
                                if(isEarned){
                                    // Reset before the native call so a throw there cannot grant
                                    // twice. A throw also skips the reload below.
                                    isEarned = false;
                                    AppActivity.nativeOnReawardEarned();
                                }

                                loadAd();
                            } catch (Throwable t) {
                                Log.e(TAG, "onAdDismissed handling failed: " + t.getMessage());
                            }
                        }

                    });
                } else {

                    Log.d(TAG, "Reward ad not loaded yet, loading now.");
                    // Nothing is shown on this call. It only starts a load, and a later showAd()
                    // is needed.
                    loadAd();
                }
            }
        });
    }
}
