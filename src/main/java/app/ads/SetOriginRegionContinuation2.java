/*
 * Carries the state of a suspended RewardedAdAdapter.fetchCountryCode call and re-enters that
 * method when it resumes.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdmobRewardedAd", f = "AdmobRewardedAd.kt", l = {130}, m = "setOriginRegion")
public final class SetOriginRegionContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final RewardedAdAdapter owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label before calling fetchCountryCode with this object marks the
        // call as a resumption, with the resumed value held in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchCountryCode(this);
    }

    public SetOriginRegionContinuation2(RewardedAdAdapter rewardedAdAdapter, Continuation<? super SetOriginRegionContinuation2> continuation) {
        super((Continuation) continuation);
        this.owner = rewardedAdAdapter;
    }
}
