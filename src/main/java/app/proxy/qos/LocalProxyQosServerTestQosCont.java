/*
 * Holds the suspended state of LocalProxyQosServer.testQos across its three suspension points. It
 * keeps seven reference slots, I$0 for an int, label for where to resume and result for the value
 * testQos resumes with.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer", f = "LocalProxyQosServer.kt", l = {314, 837, 850}, m = "testQos")
public final class LocalProxyQosServerTestQosCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public int I$0;
    public Object result;
    public int label;
    public final LocalProxyQosServer this$0;

    public LocalProxyQosServerTestQosCont(LocalProxyQosServer localProxyQosServer, Continuation<? super LocalProxyQosServerTestQosCont> completion) {
        super((Continuation) completion);
        this.this$0 = localProxyQosServer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // testQos receives this object as its only argument and, because of the sign bit set on
        // label, continues from the saved state.
        return this.this$0.testQos(this);
    }
}
