/*
 * Carries the state of AdStateStore.isStale across its suspensions. Besides result and label it
 * has public savedObject and savedLong fields. On resume, invokeSuspend stores the incoming value
 * in result and calls isStale again with this same object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {240, 243}, m = "isCacheAllServersOutdated")
public final class IsCacheAllServersOutdatedContinuation extends ContinuationImpl {
    public Object savedObject;
    public int label;
    public final AdStateStore provider;
    public Object result;
    public long savedLong;

    public IsCacheAllServersOutdatedContinuation(AdStateStore provider, Continuation<? super IsCacheAllServersOutdatedContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever isStale returns, the suspension marker included, goes back unchanged to whoever
        // resumed this continuation.
        return this.provider.isStale(this);
    }
}
