/*
 * Holds the suspended state of the repository's device-parameter encoding suspend function across
 * its suspension. On resume invokeSuspend keeps the delivered result, marks label and calls
 * encodeDeviceParams again with this object, so the function continues from its stored step.
 */
package app.invite;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.slider.RedeemRewardedRepository", f = "RedeemRewardedRepository.kt", l = 51, m = "getInvalidateString")
public final class GetInvalidateStringContinuation extends ContinuationImpl {
    /**
     * L$0 to L$5 keep object locals and I$0 an int local while suspended.
     */
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int I$0;
    public Object result;
    public int label;
    public final RedeemRewardedRepository repository;

    public GetInvalidateStringContinuation(RedeemRewardedRepository redeemRewardedRepository, Continuation<? super GetInvalidateStringContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = redeemRewardedRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume rather than a new invocation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.encodeDeviceParams(this);
    }
}
