/*
 * Holds the state of AdStateStore.setStatusCode across a suspension. On resume, invokeSuspend
 * stores the incoming value in result, sets the sign bit of label and calls setStatusCode again on
 * the same provider with this object, always passing 0 as its first argument.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider", f = "MemoryDataProvider.kt", l = 447, m = "saveConnectStrategy")
public final class SaveConnectStrategyContinuation extends ContinuationImpl {
    public Object result;
    public final AdStateStore provider;
    public int label;

    public SaveConnectStrategyContinuation(AdStateStore provider, Continuation<? super SaveConnectStrategyContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.provider.setStatusCode(0, this);
    }
}
