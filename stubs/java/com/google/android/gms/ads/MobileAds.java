// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads, not served):
// no ad network is reached; initialisation completes at once, on the main thread, with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus(java.util.Collections.emptyMap());
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
