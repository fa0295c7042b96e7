/*
 * Keeps the state of a suspended GiveawayRepository.delayOnClickInterval call between resumptions.
 * On each resume it stores the delivered result, marks the label and calls the method again with
 * itself. The method reads this object to continue from where it stopped, and L$0 and L$1 hold its
 * saved references.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: GiveawayRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.GiveawayRepository", f = "GiveawayRepository.kt", l = {84, 91}, m = "delayOnClickInterval")
public final class DelayOnClickIntervalContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final GiveawayRepository giveawayRepository;

    public DelayOnClickIntervalContinuation(GiveawayRepository giveawayRepository, Continuation<? super DelayOnClickIntervalContinuation> continuation) {
        super((Continuation) continuation);
        this.giveawayRepository = giveawayRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, as against a fresh call with a new
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return GiveawayRepository.delayOnClickInterval(this.giveawayRepository, this);
    }
}
