/*
 * Holds the state of AdStateStore.fetchBypassLan between suspensions. When resumed, invokeSuspend
 * keeps the incoming value in result, sets the sign bit of label and calls fetchBypassLan again on
 * the same provider with this object. It hands that call's return value, suspension marker or not,
 * back to the resumer.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = 575, m = "isSmoothCasting")
public final class IsSmoothCastingContinuation extends ContinuationImpl {
    public Object result;
    public final AdStateStore provider;
    public int label;

    public IsSmoothCastingContinuation(AdStateStore provider, Continuation<? super IsSmoothCastingContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.provider.fetchBypassLan(this);
    }
}
