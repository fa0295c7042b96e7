/*
 * Suspension state for AdStateStore.fetchCounters. Besides label and result, it offers an int slot
 * I$0 and a long slot J$0 that persist across the method's suspensions, where ordinary locals
 * would not.
 */
package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {614, 615, 616}, m = "getUpgradeAndLastShowTimeAndCount")
public final class UpgradeTimeContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public int label;
    public Object result;
    public final AdStateStore this$0;

    public UpgradeTimeContinuation(AdStateStore memoryDataProvider, Continuation<? super UpgradeTimeContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the top bit of label set, fetchCounters treats this entry as a resumption and
        // continues from the recorded step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCounters(this);
    }
}
