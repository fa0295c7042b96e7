/*
 * Suspension state for DnsForwarder.forwardQuery. Four object slots and one int slot hold its
 * locals across suspensions, and label records the resume point. invokeSuspend stores the result
 * and passes this object back to forwardQuery.
 */
package app.dns;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.Dns2Socks5Client", f = "Dns2Socks5Client.kt", l = {914, 925}, m = "selectForward2")
public final class SelectForward2Continuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int I$0;
    public Object result;
    public int label;
    public final DnsForwarder this$0;

    public SelectForward2Continuation(DnsForwarder forwarder, Continuation<? super SelectForward2Continuation> completion) {
        super((Continuation) completion);
        this.this$0 = forwarder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so forwardQuery reads its state from these fields
        // rather than its null arguments.
        this.label |= Integer.MIN_VALUE;
        return DnsForwarder.forwardQuery(this.this$0, null, null, null, this);
    }
}
