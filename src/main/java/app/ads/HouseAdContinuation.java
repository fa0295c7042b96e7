/*
 * Holds the resume state for AdStorage.fetchAd: invokeSuspend stores the delivered result and
 * calls fetchAd again with 0 and this object.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourAdRepository", f = "HarbourAdRepository.kt", l = {43}, m = "getHarbourAd")
public final class HouseAdContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdStorage this$0;

    public HouseAdContinuation(AdStorage adStorage, Continuation<? super HouseAdContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = adStorage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering fetchAd, leaving the lower bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAd(0, this);
    }
}
