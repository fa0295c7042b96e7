/*
 * Holds the resumption state for SessionController.logKochavaChannel: three object slots L$0 to
 * L$2, the step label, and the latest result.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {1068}, m = "logKochavaChannel")
public final class LogKochavaChannelContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final SessionController this$0;

    public LogKochavaChannelContinuation(SessionController sessionController, Continuation<? super LogKochavaChannelContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its other bits, then calls logKochavaChannel again
        // with both data arguments null and this object as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logKochavaChannel(null, null, this);
    }
}
