package z0;

/**
 * Stand-in for the ads SDK's full-screen content callback. Each event does nothing unless it is
 * overridden.
 */
public abstract class l_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(b_2 adError) {
    }

    /** The ad is showing. */
    public void e() {
    }
}
