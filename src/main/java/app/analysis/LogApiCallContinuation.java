/*
 * Holds the suspended state of SessionController.logApiCall: saved arguments, a timestamp, a type,
 * a flag, the last result and a flags word. invokeSuspend stores the resume value, sets the top
 * bit of flags and re-enters logApiCall with null, false, null, 0L and this object. The resumed
 * call therefore depends on the fields kept here.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = 748, m = "logApiCall")
public final class LogApiCallContinuation extends ContinuationImpl {
    public Object savedArg0;

    public Object savedArg1;

    public long savedTimestamp;

    public int savedType;

    public boolean savedFlag;

    public Object result;

    public int flags;

    public final SessionController repository;

    public LogApiCallContinuation(SessionController analysisRepository, Continuation<? super LogApiCallContinuation> completion) {
        super((Continuation) completion);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.repository.logApiCall(null, false, null, 0L, this);
    }
}
