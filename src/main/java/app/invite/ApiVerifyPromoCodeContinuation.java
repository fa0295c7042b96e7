/*
 * Holds the suspended state of the repository's promo-code verification suspend function between
 * its suspension points. On each resume invokeSuspend records the result, marks label and
 * re-enters redeemResultWithRetry with this object as its continuation.
 */
package app.invite;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.slider.RedeemRewardedRepository", f = "RedeemRewardedRepository.kt", l = {71, 73, 77}, m = "apiVerifyPromoCode")
public final class ApiVerifyPromoCodeContinuation extends ContinuationImpl {
    // L$0 to L$4 keep object locals and J$0 a long local across suspensions.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public long J$0;
    public Object result;
    public int label;
    public final RedeemRewardedRepository repository;

    public ApiVerifyPromoCodeContinuation(RedeemRewardedRepository redeemRewardedRepository, Continuation<? super ApiVerifyPromoCodeContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = redeemRewardedRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, not a fresh call; the first argument is passed as null and
        // this continuation as the second.
        this.label |= Integer.MIN_VALUE;
        return this.repository.redeemResultWithRetry(null, this);
    }
}
