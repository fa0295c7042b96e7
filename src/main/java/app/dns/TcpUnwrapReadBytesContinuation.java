/*
 * Suspension state for DnsTransport.tcpUnwrapReadBytes. Three object slots and one int slot keep
 * its locals, and label marks where to resume. invokeSuspend re-enters that static method with
 * this object.
 */
package app.dns;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.DnsOverSocks5", f = "DnsOverSocks5.kt", l = 70, m = "tcpUnwrap$readBytes")
public final class TcpUnwrapReadBytesContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public Object result;
    public int label;

    public TcpUnwrapReadBytesContinuation(Continuation<? super TcpUnwrapReadBytesContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells tcpUnwrapReadBytes it is resuming, so it uses these fields rather
        // than the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return DnsTransport.tcpUnwrapReadBytes(null, null, null, 0, this);
    }
}
