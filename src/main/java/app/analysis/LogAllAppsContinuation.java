/*
 * Holds the suspended state of SessionController.logAllApps: two saved arguments, the last result
 * and a flags word. invokeSuspend records the resume value, sets the top bit of flags and calls
 * logAllApps again with a null argument and this object. The resumed call therefore relies on the
 * state kept here.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 855, m = "logAllApps")
public final class LogAllAppsContinuation extends ContinuationImpl {
    public Object savedArg0;

    public Object savedArg1;

    public Object result;

    public int flags;

    public final SessionController repository;

    public LogAllAppsContinuation(SessionController analysisRepository, Continuation<? super LogAllAppsContinuation> completion) {
        super((Continuation) completion);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.logAllApps(null, this);
    }
}
