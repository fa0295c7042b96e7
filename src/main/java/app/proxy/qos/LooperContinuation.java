/*
 * Continuation state for the suspending LocalPingServer.looper call on the held server. Three
 * spill fields keep locals across suspension and label records the resume point. invokeSuspend
 * stores the result, sets label's sign bit to flag a resumption, and re-enters looper with null in
 * place of its middle argument.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.QosGuard", f = "QosGuard.kt", l = 336, m = "looper")
public final class LooperContinuation extends ContinuationImpl {
    public Object spill0;
    public Object spill1;
    public Object spill2;
    public Object result;
    public int label;

    public final LocalPingServer server;

    public LooperContinuation(LocalPingServer localPingServer, Continuation<? super LooperContinuation> gVar) {
        super(gVar);
        this.server = localPingServer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LocalPingServer.looper(this.server, null, this);
    }
}
