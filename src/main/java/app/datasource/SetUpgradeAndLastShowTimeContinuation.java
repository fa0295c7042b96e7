/*
 * Holds the resume state for AdStateStore.refreshDaily, so that suspend call can pause and later
 * continue from where it stopped through this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {621, 623}, m = "setUpgradeAndLastShowTime")
public final class SetUpgradeAndLastShowTimeContinuation extends ContinuationImpl {
    // A slot for a value that must survive a suspension of refreshDaily.
    public Object savedValue;
    // Holds the value or failure that the suspended call resumed with.
    public Object result;
    public int label;
    public final AdStateStore memoryDataProvider;

    public SetUpgradeAndLastShowTimeContinuation(AdStateStore memoryDataProvider, Continuation<? super SetUpgradeAndLastShowTimeContinuation> gVar) {
        super((Continuation) gVar);
        this.memoryDataProvider = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so refreshDaily reuses this continuation and its saved
        // slots.
        this.label |= Integer.MIN_VALUE;
        // refreshDaily is re-entered with a null first argument and this continuation.
        return this.memoryDataProvider.refreshDaily(null, this);
    }
}
