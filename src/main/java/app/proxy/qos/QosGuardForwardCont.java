/*
 * Holds the suspended state of QosGuard.forward, which has five suspension points. It keeps four
 * reference slots, label for the resume point and result for the resumed value.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.QosGuard", f = "QosGuard.kt", l = {109, 110, 115, 125, 129}, m = "forward")
public final class QosGuardForwardCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final QosGuard this$0;

    public QosGuardForwardCont(QosGuard qosGuard, Continuation<? super QosGuardForwardCont> completion) {
        super((Continuation) completion);
        this.this$0 = qosGuard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // forward is re-entered statically with its guard, null for its three other parameters and
        // this object as the continuation.
        return QosGuard.forward(this.this$0, null, null, null, this);
    }
}
