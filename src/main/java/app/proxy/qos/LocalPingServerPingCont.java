/*
 * Holds the suspended state of LocalPingServer.ping across its two suspension points: two
 * reference slots, the resume point in label and the resumed value in result. invokeSuspend hands
 * this object back to ping as its continuation.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.LocalPingServer", f = "LocalPingServer.kt", l = {102, 177}, m = "ping")
public final class LocalPingServerPingCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final LocalPingServer this$0;

    public LocalPingServerPingCont(LocalPingServer localPingServer, Continuation<? super LocalPingServerPingCont> completion) {
        super((Continuation) completion);
        this.this$0 = localPingServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ping(this);
    }
}
