package U0;

import android.app.Activity;
import android.content.Context;

import z0.FullScreenAd;
import z0.g_2;
import z0.p_2;

/**
 * Stand-in for the ads SDK's rewarded ad.
 */
public class c_2 extends FullScreenAd {
    public static void b(Context context, String adUnitId, g_2 request, d_2 callback) {
        load(adUnitId, new c_2(), callback);
    }

    /** Shows the ad; the listener gets the reward when the ad has played. */
    public void d(Activity activity, p_2 rewardListener) {
        show(activity, rewardListener);
    }
}
