/*
 * Stand-in for play-services-ads-identifier's AdvertisingIdClient, which no registry serves. The
 * advertising id comes from Google Play services; this host has none, so the lookup fails the
 * way the real client does without them (an IOException), and callers take their fallbacks.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services is not available on this device");
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
