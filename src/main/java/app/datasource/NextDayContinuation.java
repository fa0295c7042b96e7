/*
 * Saved frame for AdStateStore.getLastClickTime while suspended: label is its resume point and
 * result the value it gets back.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {480}, m = "getNextDay")
public final class NextDayContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ AdStateStore owner;

    public NextDayContinuation(AdStateStore memoryDataProvider, Continuation completion) {
        super(completion);
        this.owner = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags this as a resumed frame for getLastClickTime.
        this.label |= Integer.MIN_VALUE;
        return owner.getLastClickTime(this);
    }
}
