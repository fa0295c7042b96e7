/*
 * Saved coroutine frame for a suspending AdStateStore call. Resuming it stores the resume value,
 * marks the label and calls refreshCountdown with this frame, so that call can go on from the
 * saved state.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = 135, m = "getPremiumServerTime")
public final class PremiumServerTimeContinuation2 extends ContinuationImpl {
    public Object result;
    public final AdStateStore provider;
    public int label;
    /**
     * Receives the value the coroutine is resumed with; invokeSuspend writes it here, not into
     * result.
     */
    public Object value;
    public long time;

    public PremiumServerTimeContinuation2(AdStateStore provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Flags the call as a resumption of this frame
        this.label |= Integer.MIN_VALUE;
        // Returns whatever refreshCountdown returns, including the suspension marker if it
        // suspends again.
        return this.provider.refreshCountdown(this);
    }
}
