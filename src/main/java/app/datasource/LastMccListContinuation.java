/*
 * Holds the suspended state of AdStateStore.getPingResults, so that on resume invokeSuspend stores
 * the delivered value and calls that method again with this object.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {375}, m = "getLastMccList")
/* compiled from: MemoryDataProvider.kt */
public final class LastMccListContinuation extends ContinuationImpl {
    // Resume value, read back by getPingResults after it is re-entered.
    public Object result;
    public int label;

    public final AdStateStore provider;

    public LastMccListContinuation(AdStateStore adStateStore, Continuation<? super LastMccListContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = adStateStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags a resume, so the re-entered method continues from the saved
        // label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getPingResults(this);
    }
}
