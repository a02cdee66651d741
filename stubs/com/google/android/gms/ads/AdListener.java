package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's banner ad listener. Each event does nothing unless it is overridden.
 */
public abstract class AdListener {
    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** The ad opened (a collapsible banner expanded). */
    public void onAdOpened() {
    }

    /** The ad closed (a collapsible banner collapsed). */
    public void onAdClosed() {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }
}
