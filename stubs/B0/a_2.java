package B0;

import android.app.Activity;
import android.content.Context;

import z0.AdLoadCallback;
import z0.FullScreenAd;
import z0.g_2;

/**
 * Stand-in for the ads SDK's app-open ad.
 */
public class a_2 extends FullScreenAd {
    public static void b(Context context, String adUnitId, g_2 request, a_3 callback) {
        load(adUnitId, new a_2(), callback);
    }

    public void d(Activity activity) {
        show(activity, null);
    }

    /**
     * Stand-in for the app-open ad load callback.
     */
    public abstract static class a_3 extends AdLoadCallback {
    }
}
