/*
 * Continuation for a suspended AdStateStore lookup. On resumption it stores the outcome in result
 * and sets the high bit of stateFlags. It then calls provider.getStatusCode again, passing itself
 * so the same state object is reused.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = {432}, m = "getConnectStrategy")
public final class ConnectStrategyContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final AdStateStore provider;
    public Object spilledValue;

    public ConnectStrategyContinuation(AdStateStore provider, Continuation<? super ConnectStrategyContinuation> completion) {
        super((Continuation) completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 is set without touching bits 0 to 30.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.provider.getStatusCode(this);
    }
}
