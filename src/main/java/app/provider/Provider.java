package app.provider;

import supplier.Supplier;

/**
 * An interface which indicates that an implementing class will, on demand, provide an object.
 */
public interface Provider<R> extends Supplier<R> {
    /**
     * Get the result of invoking the provider.
     */
    R get();
}
