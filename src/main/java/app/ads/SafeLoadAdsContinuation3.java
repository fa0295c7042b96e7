/*
 * Holds the resume state for AdmobMediationInterstitial.safeLoadAds: invokeSuspend stores the
 * delivered result and calls safeLoadAds again with the same interstitial and this object.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: AdmobMediationInterstitial.kt */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationInterstitial", f = "AdmobMediationInterstitial.kt", l = 102, m = "safeLoadAds")
public final class SafeLoadAdsContinuation3 extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final AdmobMediationInterstitial this$0;

    public SafeLoadAdsContinuation3(AdmobMediationInterstitial interstitial, Continuation<? super SafeLoadAdsContinuation3> completion) {
        super((Continuation) completion);
        this.this$0 = interstitial;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before the call, leaving the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return AdmobMediationInterstitial.safeLoadAds(this.this$0, this);
    }
}
