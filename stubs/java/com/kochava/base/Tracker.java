// Stand-in for the Kochava SDK v3 (com.kochava.base) Tracker, which cannot be had: configure starts
// nothing, so no attribution is ever reported to the listener.
package com.kochava.base;

import android.content.Context;

public final class Tracker {
    public static void configure(Configuration configuration) {
    }

    public static final class Configuration {
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            return this;
        }
    }
}
