package U0;

import z0.AdLoadCallback;

/**
 * Stand-in for the ads SDK's rewarded ad load callback.
 */
public abstract class d_2 extends AdLoadCallback {
}
