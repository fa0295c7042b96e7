/*
 * Holds the resume state for AdStateStore.getAllServers, so that suspend call can pause and later
 * re-enter itself through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {212}, m = "getAllServers")
public final class GetAllServersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdStateStore memoryDataProvider;

    public GetAllServersContinuation(AdStateStore memoryDataProvider, Continuation<? super GetAllServersContinuation> gVar) {
        super((Continuation) gVar);
        this.memoryDataProvider = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so getAllServers reuses this object rather than
        // wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        // getAllServers continues from the saved label instead of starting over.
        return this.memoryDataProvider.getAllServers(this);
    }
}
