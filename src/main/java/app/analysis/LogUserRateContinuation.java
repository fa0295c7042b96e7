/*
 * Carries the suspended state of SessionController.logUserRate so it can be resumed. Six L$ slots
 * hold values that the method keeps across suspension. invokeSuspend stores the result, flags the
 * label and calls logUserRate again with itself.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 620, m = "logUserRate")
public final class LogUserRateContinuation extends ContinuationImpl {
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;

    public final SessionController repository;
    public Object result;


    public LogUserRateContinuation(SessionController sessionController, Continuation<? super LogUserRateContinuation> completion) {
        super((Continuation) completion);
        this.repository = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= 0x80000000;
        // All five data arguments are null on re-entry; the saved slots and the result field carry
        // the call forward.
        return this.repository.logUserRate(null, null, null, null, null, this);
    }
}
