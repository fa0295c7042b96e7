/*
 * Holds the resumption state for SessionController.logQuickLaunch: three object slots, three
 * boolean slots Z$0 to Z$2, the step label, and the latest result.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {926}, m = "logQuickLaunch")
public final class LogQuickLaunchContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public int label;
    public Object result;
    public final SessionController this$0;

    public LogQuickLaunchContinuation(SessionController sessionController, Continuation<? super LogQuickLaunchContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = sessionController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit, keeping its other bits, then re-enters logQuickLaunch with null
        // strings, false flags, and this object as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logQuickLaunch(null, null, false, false, false, this);
    }
}
