/*
 * Holds the resume state for AdmobMediationInterstitial.setOriginRegion: invokeSuspend stores the
 * delivered result and calls setOriginRegion again with the same interstitial and this object.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: AdmobMediationInterstitial.kt */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobMediationInterstitial", f = "AdmobMediationInterstitial.kt", l = 114, m = "setOriginRegion")
public final class SetOriginRegionContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final AdmobMediationInterstitial this$0;

    public SetOriginRegionContinuation3(AdmobMediationInterstitial interstitial, Continuation<? super SetOriginRegionContinuation3> completion) {
        super((Continuation) completion);
        this.this$0 = interstitial;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before the call, leaving the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return AdmobMediationInterstitial.setOriginRegion(this.this$0, this);
    }
}
