/*
 * Saved frame for AdStateStore.getClickLevel, keeping the point where it suspended in label and
 * the resumed value in result.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {301}, m = "getLuckySpinCountInADay")
public final class LuckySpinCountInADayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ AdStateStore owner;

    public LuckySpinCountInADayContinuation(AdStateStore memoryDataProvider, Continuation completion) {
        super(completion);
        this.owner = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting label's sign bit marks the frame as resumed, so getClickLevel picks up where it
        // stopped.
        this.label |= Integer.MIN_VALUE;
        return owner.getClickLevel(this);
    }
}
