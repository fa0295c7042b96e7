/*
 * Saved coroutine frame used by PreferencesKeys. Resuming it stores the resume value, marks the
 * label and calls getPremiumServersMap with this frame, so that method can go on from the saved
 * state.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys", f = "PreferencesKeys.kt", l = {365}, m = "getLastMccList")
public final class LastMccListContinuation2 extends ContinuationImpl {
    public Object result;
    public final PreferencesKeys provider;
    public int label;

    public LastMccListContinuation2(PreferencesKeys provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this frame
        this.label |= Integer.MIN_VALUE;
        // Returns whatever getPremiumServersMap returns, including the suspension marker if it
        // suspends again.
        return this.provider.getPremiumServersMap(this);
    }
}
