package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * Stand-in for the ads SDK's ad server: it serves an ad for every well-formed ad unit id. No
 * result is delivered inside a call: each is posted to the main looper.
 */
public final class AdServer {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private AdServer() {
    }

    /** Posts onLoaded for a well-formed ad unit id, else onFailed with an error naming the id. */
    public static void load(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            post(onLoaded, 0);
        } else {
            LoadAdError error = new LoadAdError("No ad for the ad unit id '" + adUnitId + "'");
            post(() -> onFailed.accept(error), 0);
        }
    }

    /** Runs the task on the main looper after the delay. */
    public static void post(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
