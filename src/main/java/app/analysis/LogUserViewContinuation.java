/*
 * Keeps the state of SessionController.logUserView across suspension. Three L$ slots hold the
 * method's saved values. invokeSuspend records the result, flags the label and re-enters
 * logUserView with itself.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 645, m = "logUserView")
public final class LogUserViewContinuation extends ContinuationImpl {
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;

    public final SessionController repository;

    public LogUserViewContinuation(SessionController sessionController, Continuation<? super LogUserViewContinuation> completion) {
        super((Continuation) completion);
        this.repository = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= 0x80000000;
        // Both data arguments are null on re-entry; only this continuation's fields carry the
        // call's state forward.
        return this.repository.logUserView(null, null, this);
    }
}
