/*
 * Holds the suspended state of SessionController.encodeLog so that the method can be resumed. On
 * resumption it stores the result, flags the label and calls encodeLog again, passing itself as
 * the continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 159, m = "encodeLog")
public final class EncodeLogContinuation extends ContinuationImpl {
    /**
     * Records where encodeLog left off; its high bit is set on resumption.
     */
    public int label;
    public final SessionController repository;
    public Object result;

    public EncodeLogContinuation(SessionController stashSessionController, Continuation<? super EncodeLogContinuation> completion) {
        super((Continuation) completion);
        this.repository = stashSessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= 0x80000000;
        // encodeLog is re-entered with this same continuation, so it can read the result and label
        // stored above; the first argument is null on this path.
        return SessionController.encodeLog(this.repository, null, this);
    }
}
