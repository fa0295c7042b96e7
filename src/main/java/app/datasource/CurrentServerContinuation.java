/*
 * Holds the suspended state of AdStateStore.getFallbackServer across its suspension points; on
 * resume it stores the delivered value and re-enters that method with this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt",
        l = {193, 197}, m = "getCurrentShowingServer")
public final class CurrentServerContinuation extends ContinuationImpl {
    // Slot for a value the provider keeps across a suspension; invokeSuspend does not touch it.
    public Object L$0;
    public Object result;
    public int label;
    public final AdStateStore provider;

    public CurrentServerContinuation(AdStateStore adStateStore, Continuation<? super CurrentServerContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = adStateStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags a resume, so the provider continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getFallbackServer(this);
    }
}
