/*
 * Holds the suspended state of Tun2SocksServer.sendFd at its one suspension point. It keeps three
 * references and one int (I$0) across the suspension, along with label and result.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.Tun2SocksServer", f = "Tun2SocksServer.kt", l = {91}, m = "sendFd")
public final class Tun2SocksServerSendFdCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int I$0;
    public Object result;
    public int label;
    public final Tun2SocksServer this$0;

    public Tun2SocksServerSendFdCont(Tun2SocksServer tun2SocksServer, Continuation<? super Tun2SocksServerSendFdCont> completion) {
        super((Continuation) completion);
        this.this$0 = tun2SocksServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // After label's sign bit is set, sendFd is re-entered statically with its server, null for
        // its other parameter and this object as the continuation.
        return Tun2SocksServer.sendFd(this.this$0, null, this);
    }
}
