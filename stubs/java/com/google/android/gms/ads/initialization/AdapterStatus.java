// Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads, not served): one adapter's state.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
