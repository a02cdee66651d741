package M0;

import android.app.Activity;
import android.content.Context;

import z0.FullScreenAd;
import z0.g_2;

/**
 * Stand-in for the ads SDK's interstitial ad.
 */
public class a_2 extends FullScreenAd {
    public static void b(Context context, String adUnitId, g_2 request, b_2 callback) {
        load(adUnitId, new a_2(), callback);
    }

    public void e(Activity activity) {
        show(activity, null);
    }
}
