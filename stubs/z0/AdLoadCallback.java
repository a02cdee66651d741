package z0;

/**
 * Stand-in for the ads SDK's load callback of a full-screen ad.
 */
public abstract class AdLoadCallback {
    /** The ad failed to load. */
    public abstract void a(m_2 loadAdError);

    /** The ad loaded. */
    public abstract void b(Object ad);
}
