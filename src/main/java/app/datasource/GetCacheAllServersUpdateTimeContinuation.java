/*
 * Holds the resume state for AdStateStore.getLastFetchTime, letting that suspend call pause and
 * then continue through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {228}, m = "getCacheAllServersUpdateTime")
public final class GetCacheAllServersUpdateTimeContinuation extends ContinuationImpl {
    // Holds whatever the suspended call resumed with, either a value or a failure, for
    // getLastFetchTime to read.
    public Object result;
    public int label;
    public final AdStateStore memoryDataProvider;

    public GetCacheAllServersUpdateTimeContinuation(AdStateStore memoryDataProvider, Continuation<? super GetCacheAllServersUpdateTimeContinuation> gVar) {
        super((Continuation) gVar);
        this.memoryDataProvider = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells getLastFetchTime that this continuation is being resumed, so it keeps
        // using this one.
        this.label |= Integer.MIN_VALUE;
        // Re-enters getLastFetchTime with this object so it continues from the saved label.
        return this.memoryDataProvider.getLastFetchTime(this);
    }
}
