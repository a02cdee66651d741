package supplier;

/**
 * Supplies a result on demand.
 */
public interface Supplier<R> {
    R get();
}
