/*
 * Holds the suspended state of QosGuard.testQuality at its single suspension point. It keeps five
 * reference slots, label for where to resume and result for the value the function is resumed
 * with.
 */
package app.proxy.qos;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.QosGuard", f = "QosGuard.kt", l = {369}, m = "testQuality")
public final class QosGuardTestQualityCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object result;
    public int label;
    public final QosGuard this$0;

    public QosGuardTestQualityCont(QosGuard qosGuard, Continuation<? super QosGuardTestQualityCont> completion) {
        super((Continuation) completion);
        this.this$0 = qosGuard;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // testQuality is re-entered on the guard with null for its three other parameters, after
        // label's sign bit marks the resumption.
        return this.this$0.testQuality(null, null, null, this);
    }
}
