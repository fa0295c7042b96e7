/*
 * Holds the suspended state of AdmobMediationNativeAd.loadWithRetry: two slots for values kept
 * across a suspension, the last result and the state bits.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationNativeAd", f = "AdmobMediationNativeAd.kt", l = {127}, m = "safeLoadAds")
public final class SafeLoadNativeAdsContinuation extends ContinuationImpl {
    public Object adIterator;
    public Object adList;
    public Object result;
    public int stateBits;
    public final AdmobMediationNativeAd mediationAd;

    public SafeLoadNativeAdsContinuation(AdmobMediationNativeAd admobMediationNativeAd, Continuation<? super SafeLoadNativeAdsContinuation> continuation) {
        super((Continuation) continuation);
        this.mediationAd = admobMediationNativeAd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        // Marks a resumption in the top bit of stateBits, then re-enters loadWithRetry with a null
        // second argument and this object.
        return AdmobMediationNativeAd.loadWithRetry(this.mediationAd, null, this);
    }
}
