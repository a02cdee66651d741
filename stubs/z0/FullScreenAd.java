package z0;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Stand-in for what the ads SDK's interstitial, rewarded and app-open ads share: loading, and
 * showing once, for a play time of 5 s. The events go to the callback set when they are delivered.
 */
public abstract class FullScreenAd {
    private static final long PLAY_MILLIS = 5000L;

    private l_2 callback;
    private boolean shown;

    /** Sets the callback of the show events. */
    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** Loads the ad: the callback gets it, or the error. */
    protected static void load(String adUnitId, FullScreenAd ad, AdLoadCallback callback) {
        AdServer.load(adUnitId, () -> callback.b(ad), callback::a);
    }

    /** Shows the ad on the activity; a rewarded ad's listener gets its reward before the dismissal. */
    protected void show(Activity activity, p_2 rewardListener) {
        String reason = activity == null ? "there is no activity"
                : activity.isFinishing() ? "the activity is finishing"
                : activity.isDestroyed() ? "the activity is destroyed"
                : shown ? "the ad was already shown" : null;
        if (reason != null) {
            b_2 error = new b_2("The ad cannot be shown: " + reason);
            AdServer.post(() -> notifyCallback(callback -> callback.c(error)), 0);
            return;
        }
        shown = true;
        AdServer.post(() -> notifyCallback(l_2::e), 0);
        AdServer.post(() -> {
            if (rewardListener != null) {
                rewardListener.a(new U0.b_2(1, "reward"));
            }
            notifyCallback(l_2::b);
        }, PLAY_MILLIS);
    }

    private void notifyCallback(Consumer<l_2> event) {
        if (callback != null) {
            event.accept(callback);
        }
    }
}
