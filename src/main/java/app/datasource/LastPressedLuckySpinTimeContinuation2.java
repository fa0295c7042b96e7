/*
 * Saved frame for AdStateStore.getSessionStart, holding the suspension point in label and the
 * value handed back on resume in result.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {316}, m = "getLastPressedLuckySpinTime")
public final class LastPressedLuckySpinTimeContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ AdStateStore owner;

    public LastPressedLuckySpinTimeContinuation2(AdStateStore memoryDataProvider, Continuation completion) {
        super(completion);
        this.owner = memoryDataProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumed frame, so getSessionStart goes on from the saved
        // label instead of beginning again.
        this.label |= Integer.MIN_VALUE;
        return owner.getSessionStart(this);
    }
}
