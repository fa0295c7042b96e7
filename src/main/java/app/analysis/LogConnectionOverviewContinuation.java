/*
 * Keeps the suspended state of SessionController.logConnectionOverview between suspension points.
 * On resume it records the result, flags the label and re-enters logConnectionOverview with
 * itself.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 1050, m = "logConnectionOverview")
public final class LogConnectionOverviewContinuation extends ContinuationImpl {
    public int label;
    /**
     * Together with L$1, holds two values that logConnectionOverview saves across a suspension;
     * their meaning is set by that method.
     */
    public Object L$0;
    public Object L$1;
    public Object result;

    public final SessionController repository;

    public LogConnectionOverviewContinuation(SessionController repository, Continuation<? super LogConnectionOverviewContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= 0x80000000;
        // The overview argument is null on re-entry, so only this continuation carries the call's
        // state forward.
        return SessionController.logConnectionOverview(this.repository, null, this);
    }
}
