/*
 * Suspended state for a StatusPoller call. The constructor passes completion to ContinuationImpl
 * and keeps the poller; invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters pollStatus with this continuation. It carries no saved fields beyond label and result.
 */
package app.servers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ConnectStrategy.reset2LastStrategyIfNeeded.
@DebugMetadata(c = "com.miderex.lightsail.datasource.connection.ConnectStrategy", f = "ConnectStrategy.kt", l = {39, 45}, m = "reset2LastStrategyIfNeeded")
public final class ResetStrategyContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StatusPoller connectStrategy;

    public ResetStrategyContinuation(StatusPoller connectStrategy, Continuation<? super ResetStrategyContinuation> completion) {
        super((Continuation) completion);
        this.connectStrategy = connectStrategy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connectStrategy.pollStatus(this);
    }
}
