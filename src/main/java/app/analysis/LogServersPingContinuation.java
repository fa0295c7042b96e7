/*
 * Holds the suspended state of SessionController.logServersPing: two saved arguments, the last
 * result and a flags word. invokeSuspend stores the resume value, sets the top bit of flags and
 * calls logServersPing again with a null argument and this object. The resumed call then continues
 * from the state kept here.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 517, m = "logServersPing")
public final class LogServersPingContinuation extends ContinuationImpl {
    public Object savedArg0;

    public Object savedArg1;

    public Object result;

    public int flags;

    public final SessionController repository;

    public LogServersPingContinuation(SessionController analysisRepository, Continuation<? super LogServersPingContinuation> completion) {
        super((Continuation) completion);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.logServersPing(null, this);
    }
}
