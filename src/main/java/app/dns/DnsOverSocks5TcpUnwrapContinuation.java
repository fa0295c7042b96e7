/*
 * Suspension state for DnsTransport.tcpUnwrap. The three object slots and the int slot carry its
 * locals across suspensions, and label marks the resume point. invokeSuspend stores the result and
 * calls tcpUnwrap again with this object, so it continues where it stopped.
 */
package app.dns;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.DnsOverSocks5", f = "DnsOverSocks5.kt", l = {79, 80, 81, 82, 83, 85, 89, 101}, m = "tcpUnwrap")
public final class DnsOverSocks5TcpUnwrapContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public Object result;
    public int label;
    public final DnsTransport this$0;

    public DnsOverSocks5TcpUnwrapContinuation(DnsTransport transport, Continuation<? super DnsOverSocks5TcpUnwrapContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = transport;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals a resumption, so tcpUnwrap rebuilds its state from these fields
        // instead of its null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.tcpUnwrap(null, null, null, this);
    }
}
