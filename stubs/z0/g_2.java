package z0;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ads SDK's ad request, with the extras given for each adapter.
 */
public class g_2 {
    private final Map<Class<?>, Bundle> extras;

    private g_2(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    /** The extras given for the adapter, or null. */
    Bundle extras(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /**
     * Stand-in for the request builder.
     */
    public static class a_2 {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** Keeps the extras for the adapter. */
        public a_2 c(Class<?> adapterClass, Bundle bundle) {
            extras.put(adapterClass, bundle);
            return this;
        }

        /** Builds the request. */
        public g_2 k() {
            return new g_2(new HashMap<>(extras));
        }
    }
}
