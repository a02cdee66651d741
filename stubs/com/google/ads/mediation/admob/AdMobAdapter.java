package com.google.ads.mediation.admob;

/**
 * Stand-in for the ads SDK's AdMob adapter: its class names whose extras a request carries.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
