/*
 * Resume frame for SessionController.logGlobalProxyList. It keeps the result and two saved values
 * across a suspension, and on resume calls that method again with itself as the continuation.
 */
package app.analysis;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository", f = "AnalysisRepository.kt", l = {881}, m = "logGlobalProxyList")
public final class GlobalProxyListCont extends ContinuationImpl {
    public Object result;

    public int resultFlags;

    public Object savedOne;

    public Object savedTwo;

    public final SessionController repository;

    public GlobalProxyListCont(SessionController repository, Continuation<? super GlobalProxyListCont> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in resultFlags marks this frame as resuming, so it is set before re-entry.
        resultFlags |= Integer.MIN_VALUE;
        return repository.logGlobalProxyList(null, this);
    }
}
