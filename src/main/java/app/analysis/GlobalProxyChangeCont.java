/*
 * Resume frame for the suspending logGlobalProxyChange of SessionController. It holds the enabled
 * flag, the change code and the result across a suspension, and on resume re-enters that method
 * with itself as the continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {901}, m = "logGlobalProxyChange")
public final class GlobalProxyChangeCont extends ContinuationImpl {
    public Object result;

    public boolean enabled;

    public int resultFlags;

    public Object savedA;

    public int changeCode;

    public final SessionController repository;

    public GlobalProxyChangeCont(SessionController repository, Continuation<? super GlobalProxyChangeCont> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resultFlags to mark that this frame is being resumed rather than
        // started fresh.
        resultFlags |= Integer.MIN_VALUE;
        return repository.logGlobalProxyChange(false, 0, this);
    }
}
