package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's load callback of a full-screen ad.
 */
public abstract class AdLoadCallback<AdT> {
    /** The ad failed to load. */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    /** The ad loaded. */
    public abstract void onAdLoaded(AdT ad);
}
