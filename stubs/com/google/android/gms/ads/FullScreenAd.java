package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Consumer;

/**
 * Stand-in for what the ads SDK's interstitial, rewarded and app-open ads share: loading, and
 * showing once, for a play time of 5 s. The events go to the callback set when they are delivered.
 */
public abstract class FullScreenAd {
    private static final long PLAY_MILLIS = 5000L;

    private FullScreenContentCallback callback;
    private boolean shown;

    /** Sets the callback of the show events. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Loads the ad: the callback gets it, or the error. */
    protected static <T extends FullScreenAd> void load(String adUnitId, T ad, AdLoadCallback<T> callback) {
        AdServer.load(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    /** Shows the ad on the activity; a rewarded ad's listener gets its reward before the dismissal. */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        String reason = activity == null ? "there is no activity"
                : activity.isFinishing() ? "the activity is finishing"
                : activity.isDestroyed() ? "the activity is destroyed"
                : shown ? "the ad was already shown" : null;
        if (reason != null) {
            AdError error = new AdError("The ad cannot be shown: " + reason);
            AdServer.post(() -> notifyCallback(callback -> callback.onAdFailedToShowFullScreenContent(error)), 0);
            return;
        }
        shown = true;
        AdServer.post(() -> notifyCallback(FullScreenContentCallback::onAdShowedFullScreenContent), 0);
        AdServer.post(() -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            }
            notifyCallback(FullScreenContentCallback::onAdDismissedFullScreenContent);
        }, PLAY_MILLIS);
    }

    private void notifyCallback(Consumer<FullScreenContentCallback> event) {
        if (callback != null) {
            event.accept(callback);
        }
    }
}
