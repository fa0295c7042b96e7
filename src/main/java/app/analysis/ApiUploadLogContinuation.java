/*
 * Saved resume state for the suspending SessionController.apiUploadLog call: it keeps the last
 * result, a label and the repository, and on each resume it re-enters apiUploadLog with itself as
 * the continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// apiUploadLog 挂起函数的 Continuation
@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {175}, m = "apiUploadLog")
public final class ApiUploadLogContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final SessionController repository;

    public ApiUploadLogContinuation(SessionController analysisRepository, Continuation<? super ApiUploadLogContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = analysisRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep
        // their value across the resume.
        this.label |= Integer.MIN_VALUE;
        return SessionController.apiUploadLog(this.repository, null, 0L, null, this);
    }
}
