/*
 * Resume frame for SessionController.shouldUpload. It keeps the resumed result and two saved
 * values, and on resume calls shouldUpload again with itself as the continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {1224}, m = "shouldUpload")
public final class ShouldUploadCont extends ContinuationImpl {
    public Object result;

    public int resultFlags;

    public Object savedOne;

    public Object savedTwo;

    public final SessionController repository;

    public ShouldUploadCont(SessionController repository, Continuation<? super ShouldUploadCont> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of resultFlags tells the re-entered method that this is a resume,
        // not a fresh call.
        resultFlags |= Integer.MIN_VALUE;
        return repository.shouldUpload(null, this);
    }
}
