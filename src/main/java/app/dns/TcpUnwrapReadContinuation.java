/*
 * Suspension state for DnsTransport.tcpUnwrapRead. One object slot and one int slot carry its
 * locals across suspensions. invokeSuspend re-enters the method with this object.
 */
package app.dns;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.DnsOverSocks5", f = "DnsOverSocks5.kt", l = 76, m = "tcpUnwrap$read")
public final class TcpUnwrapReadContinuation extends ContinuationImpl {
    public Object L$0;
    public int I$0;
    public Object result;
    public int label;

    public TcpUnwrapReadContinuation(Continuation<? super TcpUnwrapReadContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so tcpUnwrapRead ignores its null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return DnsTransport.tcpUnwrapRead(null, null, null, 0, this);
    }
}
