/*
 * Handles a click on an ad view by opening the ad's target with the clicked view's context. It
 * then records the controller's provider type and ad slot through the shared analytics logger.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.ads.actions.OkNativeAd;
import app.analysis.AnalyticsLogger;

public final class AdBannerClickListener implements View.OnClickListener {
    public final OkNativeAd ad;
    public final NativeAdController nativeAd;

    public AdBannerClickListener(OkNativeAd okNativeAd, NativeAdController nativeAdController) {
        this.ad = okNativeAd;
        this.nativeAd = nativeAdController;
    }

    @Override
    public final void onClick(View view) {
        OkNativeAd okNativeAd = this.ad;
        NativeAdController nativeAdController = this.nativeAd;
        e0.v.c.j.e(okNativeAd, "$ad");
        e0.v.c.j.e(nativeAdController, "this$0");
        Context context = view.getContext();
        e0.v.c.j.d(context, "it.context");
        // The target is opened before the analytics call, so the log entry is written only after
        // openTarget returns without throwing.
        okNativeAd.openTarget(context);
        AnalyticsLogger.INSTANCE.logPair(nativeAdController.providerType, nativeAdController.adSlot);
    }
}
