/*
 * Holds the suspended state of TrafficMonitor.looper at its single suspension point: three
 * reference slots, the resume point in label and the resumed value in result.
 */
package app.proxy.qos;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.core.proxy.TrafficMonitor", f = "TrafficMonitor.kt", l = {110}, m = "looper")
public final class TrafficMonitorLooperCont extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final TrafficMonitor this$0;

    public TrafficMonitorLooperCont(TrafficMonitor trafficMonitor, Continuation<? super TrafficMonitorLooperCont> completion) {
        super((Continuation) completion);
        this.this$0 = trafficMonitor;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // looper is re-entered statically with its monitor and this object. IOException is
        // declared because looper's exception passes straight through.
        return TrafficMonitor.looper(this.this$0, this);
    }
}
