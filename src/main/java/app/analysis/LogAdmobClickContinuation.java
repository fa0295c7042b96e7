/*
 * Keeps the state that SessionController.logAdmobClick needs on resumption: slots L$0 and L$1, the
 * step label, and the latest result.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {1142}, m = "logAdmobClick")
public final class LogAdmobClickContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final SessionController this$0;

    public LogAdmobClickContinuation(SessionController sessionController, Continuation<? super LogAdmobClickContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its other bits, then calls logAdmobClick again with
        // null data and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logAdmobClick(null, this);
    }
}
