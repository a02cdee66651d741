package z0;

/**
 * Stand-in for the ads SDK's banner ad listener. Each event does nothing unless it is overridden.
 */
public abstract class d_2 {
    /** The ad loaded. */
    public void k() {
    }

    /** The ad failed to load. */
    public void g(m_2 loadAdError) {
    }

    /** The ad opened (a collapsible banner expanded). */
    public void n() {
    }

    /** The ad closed (a collapsible banner collapsed). */
    public void e() {
    }

    /** The ad was clicked. */
    public void W() {
    }
}
