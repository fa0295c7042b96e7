/*
 * Continuation state for the suspending DnsForwarder.forwardHttp call. Five spill fields keep
 * locals across suspension and label records the resume point. invokeSuspend stores the result,
 * sets label's sign bit to flag a resumption, and re-enters forwardHttp with null for its four
 * other arguments, so the resumed call takes its state from this object.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer", f = "LocalProxyQosServer.kt", l = {688, 689, 695}, m = "forwardHttp")
public final class ForwardHttpContinuation extends ContinuationImpl {
    public Object spill0;
    public Object spill1;
    public Object spill2;
    public Object spill3;
    public Object spill4;
    public Object result;
    public int label;
    public final DnsForwarder forwarder;

    public ForwardHttpContinuation(DnsForwarder dnsForwarder, Continuation<? super ForwardHttpContinuation> gVar) {
        super(gVar);
        this.forwarder = dnsForwarder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.forwarder.forwardHttp(null, null, null, null, this);
    }
}
