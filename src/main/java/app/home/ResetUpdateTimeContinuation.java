/*
 * Keeps the state of a suspended GiveawayRepository.resetUpdateTimeWhenOutdated call between
 * resumptions. On resume it stores the result, marks the label and calls the method again with
 * itself. L$0 keeps a saved reference and J$0 a saved long so the method can continue after its
 * suspension point.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: GiveawayRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.GiveawayRepository", f = "GiveawayRepository.kt", l = {98}, m = "resetUpdateTimeWhenOutdated")
public final class ResetUpdateTimeContinuation extends ContinuationImpl {
    public Object L$0;
    public long J$0;
    public Object result;
    public int label;
    public final GiveawayRepository giveawayRepository;

    public ResetUpdateTimeContinuation(GiveawayRepository giveawayRepository, Continuation<? super ResetUpdateTimeContinuation> continuation) {
        super((Continuation) continuation);
        this.giveawayRepository = giveawayRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption of this state object.
        this.label |= Integer.MIN_VALUE;
        return GiveawayRepository.resetUpdateTimeWhenOutdated(this.giveawayRepository, this);
    }
}
