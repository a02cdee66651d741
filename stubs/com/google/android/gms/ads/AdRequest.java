package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ads SDK's ad request, with the extras given for each adapter.
 */
public class AdRequest {
    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    /** The extras given for the adapter, or null. */
    Bundle extras(Class<?> adapterClass) {
        return extras.get(adapterClass);
    }

    /**
     * Stand-in for the request builder.
     */
    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** Keeps the extras for the adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle bundle) {
            extras.put(adapterClass, bundle);
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest(new HashMap<>(extras));
        }
    }
}
