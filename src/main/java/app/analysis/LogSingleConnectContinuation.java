/*
 * Resume state for SessionController.logSingleConnect: on resume it records the result, sets the
 * sign bit of label and re-enters logSingleConnect with a null String and this object.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// 用于协程挂起和恢复的 Continuation 类，记录方法的执行状态和局部变量
@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {987}, m = "logSingleConnect")
public final class LogSingleConnectContinuation extends ContinuationImpl {
    // L$0 and L$1 are not assigned in this class; any values they carry come from whoever holds
    // this continuation.
    public Object L$0;
    public Object L$1;
    public Object result;

    public int label;

    public final SessionController repository;

    public LogSingleConnectContinuation(SessionController analysisRepository, Continuation<? super LogSingleConnectContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SessionController.logSingleConnect(this.repository, (String) null, this);
    }
}
