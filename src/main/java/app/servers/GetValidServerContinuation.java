/*
 * Captures a suspended call on a ProxySlot and, on resume, stores the delivered value, sets the
 * sign bit of label and re-enters findServer with itself, returning what that call returns.
 * savedServer and savedState are public and written nowhere in this class, so their contents are
 * up to findServer.
 */
package app.servers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ConnectionTestTask.getValidServer.
@DebugMetadata(c = "com.miderex.lightsail.datasource.connection.ConnectionTestTask", f = "ConnectionTestTask.kt", l = 37, m = "getValidServer")
public final class GetValidServerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedServer;
    public Object savedState;
    public final ProxySlot connectionTestTask;

    public GetValidServerContinuation(ProxySlot connectionTestTask, Continuation<? super GetValidServerContinuation> completion) {
        super((Continuation) completion);
        this.connectionTestTask = connectionTestTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.connectionTestTask.findServer(this);
    }
}
