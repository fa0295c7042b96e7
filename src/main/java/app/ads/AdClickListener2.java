/*
 * Click handler for a native ad view: it opens the ad's target using the clicked view's context,
 * then logs the controller's provider type and ad slot through AnalyticsLogger.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.ads.actions.OkNativeAd;
import app.analysis.AnalyticsLogger;

public final class AdClickListener2 implements View.OnClickListener {
    /**
     * Both fields are final and set once in the constructor, so one listener is bound to one ad
     * and its controller.
     */
    public final OkNativeAd nativeAd;
    public final NativeAdController controller;

    public AdClickListener2(OkNativeAd okNativeAd, NativeAdController nativeAdController) {
        this.nativeAd = okNativeAd;
        this.controller = nativeAdController;
    }

    @Override
    public final void onClick(View view) {
        OkNativeAd okNativeAd = this.nativeAd;
        NativeAdController nativeAdController = this.controller;
        e0.v.c.j.e(okNativeAd, "$ad");
        e0.v.c.j.e(nativeAdController, "this$0");
        Context context = view.getContext();
        e0.v.c.j.d(context, "it.context");
        // Opening comes first; if openTarget throws, logPair is never reached and the click goes
        // unrecorded.
        okNativeAd.openTarget(context);
        AnalyticsLogger.INSTANCE.logPair(nativeAdController.providerType, nativeAdController.adSlot);
    }
}
