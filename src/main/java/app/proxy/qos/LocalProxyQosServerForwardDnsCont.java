/*
 * Holds the suspended state of LocalProxyQosServer.forwardDnsQuery, which has five suspension
 * points. It keeps four reference slots, label for the resume point and result for the value the
 * function is resumed with.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer", f = "LocalProxyQosServer.kt", l = {424, 425, 431, 443, 448}, m = "forwardDnsQuery")
public final class LocalProxyQosServerForwardDnsCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final LocalProxyQosServer this$0;

    public LocalProxyQosServerForwardDnsCont(LocalProxyQosServer localProxyQosServer, Continuation<? super LocalProxyQosServerForwardDnsCont> completion) {
        super((Continuation) completion);
        this.this$0 = localProxyQosServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // After label's sign bit marks the resumption, forwardDnsQuery is re-entered with null for
        // its three other parameters and this object as the continuation.
        return LocalProxyQosServer.forwardDnsQuery(this.this$0, null, null, null, this);
    }
}
