/*
 * Carries a paused click-total lookup on an AdStateStore. On resumption, invokeSuspend stores the
 * awaited outcome in result. It then re-enters provider.getTotalClicks with this same object
 * rather than a new one.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {496, 503}, m = "getClickCount")
public final class ClickCountContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final AdStateStore provider;
    public Object spilledValue;

    public ClickCountContinuation(AdStateStore provider, Continuation<? super ClickCountContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.stateFlags |= Integer.MIN_VALUE;
        return this.provider.getTotalClicks(this);
    }
}
