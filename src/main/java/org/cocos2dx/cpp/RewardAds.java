/*
 * Loads and shows rewarded ads, then reports an earned reward to native code after dismissal.
 * loadAd() stores the ad and a loaded flag. showAd() presents the ad with a listener that sets a
 * static earned flag, then registers full-screen callbacks. On dismissal, if the earned flag is
 * set, it is cleared and AppActivity.nativeOnReawardEarned() is called, then a reload follows. A
 * show without a loaded ad only starts a load.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAds {
    private static final String TAG = "Admob Reward";

    private Activity activity;
    private String adUnitId;

    private RewardedAd rewardedAd;
    private boolean isAdLoaded = false;
    /**
     * Shared by all instances; the reward listener sets it and the dismissal callback reads it.
     */
    private static boolean isEarned = false;

    public RewardAds(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Each call builds a new listener, but all of them write the same static flag. The reward
     * amount and type are logged, not passed on.
     */
    public static OnUserEarnedRewardListener OnReawardEarn(){
        return new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d(TAG, "User earned reward: " + rewardItem.getAmount() + " " + rewardItem.getType());
                isEarned = true;
            }
        };

    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        isAdLoaded = false;
                        Log.e(TAG, "Reward ad failed to load: " + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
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
                // isAdLoaded is what stops a repeat show of the same ad. Dismissal clears it while
                // leaving rewardedAd set.
                if (isAdLoaded && rewardedAd != null) {

                    OnUserEarnedRewardListener rewardListener = OnReawardEarn();

                    rewardedAd.show(activity, rewardListener);

                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "Reward ad is shown");
                            // Reset when display begins, which clears any value left over from an
                            // earlier ad.
                            isEarned = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e(TAG, "Failed to show reward ad: " + adError.getMessage());
                            // A failed show leaves no loaded ad and does not reload, so the next
                            // showAd() call loads instead.
                            isAdLoaded = false;
                            isEarned = false;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Reward ad dismissed");
                            isAdLoaded = false;

                            try {
                                // The flag is cleared before the native call, so one earned reward
                                // is reported only once.
                                if(isEarned){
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
                    loadAd();
                }
            }
        });
    }
}
