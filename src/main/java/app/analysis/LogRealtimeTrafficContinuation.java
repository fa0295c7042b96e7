/*
 * Holds the resumption state for SessionController.logRealtimeTraffic: three object slots, one
 * long, one int, the step label, and the latest result.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {1173}, m = "logRealtimeTraffic")
public final class LogRealtimeTrafficContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public long J$0;
    public int I$0;
    public int label;
    public Object result;
    public final SessionController this$0;

    public LogRealtimeTrafficContinuation(SessionController sessionController, Continuation<? super LogRealtimeTrafficContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its other bits, then calls logRealtimeTraffic again
        // with null, zero and this object as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logRealtimeTraffic(null, null, 0L, 0, this);
    }
}
