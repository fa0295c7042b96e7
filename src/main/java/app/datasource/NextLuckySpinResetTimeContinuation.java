/*
 * Saved coroutine frame for a suspending AdStateStore read. Resuming it stores the resume value,
 * marks the label and calls getDailyCountTime with this frame, so that method can go on from the
 * saved state.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = 287, m = "getNextLuckySpinResetTime")
public final class NextLuckySpinResetTimeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdStateStore owner;

    public NextLuckySpinResetTimeContinuation(AdStateStore owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this frame
        this.label |= Integer.MIN_VALUE;
        // Returns whatever getDailyCountTime returns, including the suspension marker if it
        // suspends again.
        return this.owner.getDailyCountTime(this);
    }
}
