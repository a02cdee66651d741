package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's full-screen content callback. Each event does nothing unless it is
 * overridden.
 */
public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad is showing. */
    public void onAdShowedFullScreenContent() {
    }
}
