package M0;

import z0.AdLoadCallback;

/**
 * Stand-in for the ads SDK's interstitial ad load callback.
 */
public abstract class b_2 extends AdLoadCallback {
}
