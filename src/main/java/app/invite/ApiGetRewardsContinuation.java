/*
 * Holds the suspended state of the repository's reward-fetching suspend function between its
 * suspension points. Each resume enters through invokeSuspend, which stores the delivered result,
 * marks label and calls redeemRecordWithRetry again with this object as its continuation.
 */
package app.invite;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.slider.RedeemRewardedRepository", f = "RedeemRewardedRepository.kt", l = {104, 106, 110}, m = "apiGetRewards")
public final class ApiGetRewardsContinuation extends ContinuationImpl {
    // L$0 to L$3 keep object locals and J$0 a long local across suspensions.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public Object result;
    public int label;
    public final RedeemRewardedRepository repository;

    public ApiGetRewardsContinuation(RedeemRewardedRepository redeemRewardedRepository, Continuation<? super ApiGetRewardsContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = redeemRewardedRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume rather than a fresh call,
        // following the Kotlin suspend-function convention.
        this.label |= Integer.MIN_VALUE;
        return this.repository.redeemRecordWithRetry(this);
    }
}
