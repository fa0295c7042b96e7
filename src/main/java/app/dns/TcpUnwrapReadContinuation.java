package app.dns;

import e0.s.g;
import e0.s.q.a.c;
import e0.s.q.a.e;

@e(c = "com.miderex.core.dns.DnsOverSocks5", f = "DnsOverSocks5.kt", l = 76, m = "tcpUnwrap$read")
public final class TcpUnwrapReadContinuation extends c {
    public Object L$0;
    public int I$0;
    public Object result;
    public int label;

    public TcpUnwrapReadContinuation(g<? super TcpUnwrapReadContinuation> completion) {
        super((g) completion);
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // The sign bit marks this as a resumed call; the null and 0 arguments are not the original
        // inputs.
        this.label |= Integer.MIN_VALUE;
        return DnsTransport.tcpUnwrapRead(null, null, null, 0, this);
    }
}
