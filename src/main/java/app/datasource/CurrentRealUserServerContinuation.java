/*
 * Holds the paused state of an AdStateStore call. When it is resumed, invokeSuspend records the
 * awaited outcome in scratch and flags the resumption in the sign bit of stateFlags. It then
 * re-enters provider.getCity with this continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {170}, m = "getCurrentRealUserSelectedServer")
public final class CurrentRealUserServerContinuation extends ContinuationImpl {
    public Object scratch;
    public int stateFlags;
    public final AdStateStore provider;

    public CurrentRealUserServerContinuation(AdStateStore provider, Continuation<? super CurrentRealUserServerContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the flag is set and the call is made, so it is already in place when
        // getCity runs.
        this.scratch = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.provider.getCity(this);
    }
}
