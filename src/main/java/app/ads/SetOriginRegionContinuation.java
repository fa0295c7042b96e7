/*
 * Continuation object for the suspend function AdmobMediationNativeAd.fetchCountryCode: when the
 * awaited call completes, invokeSuspend stores the outcome and calls fetchCountryCode again with
 * this same object so it can resume.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationNativeAd", f = "AdmobMediationNativeAd.kt", l = {142}, m = "setOriginRegion")
public final class SetOriginRegionContinuation extends ContinuationImpl {
    public final AdmobMediationNativeAd repository;
    // Holds the value or failure that the awaited call resumed with, for fetchCountryCode to read.
    public Object result;
    // State index for the suspend function; the sign bit set below marks a resumption.
    public int label;

    public SetOriginRegionContinuation(AdmobMediationNativeAd admobMediationNativeAd, Continuation<? super SetOriginRegionContinuation> completion) {
        super((Continuation) completion);
        this.repository = admobMediationNativeAd;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return AdmobMediationNativeAd.fetchCountryCode(this.repository, this);
    }
}
