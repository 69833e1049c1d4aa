// Stand-in for the Google Mobile Ads SDK's AdRequest: keeps the adapters' network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    final Map<String, Bundle> networkExtras;

    private AdRequest(Map<String, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<String, Bundle> networkExtras = new LinkedHashMap<>();

        /** Adds an adapter's network extras. */
        public Builder a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter.getSimpleName(), extras);
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest(new LinkedHashMap<>(networkExtras));
        }
    }
}
