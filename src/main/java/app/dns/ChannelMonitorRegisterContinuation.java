/*
 * Suspension state for ChannelMonitor.register. L$0 to L$3 keep its locals across suspensions and
 * label records where to resume. invokeSuspend stores the incoming result and re-enters register
 * with this object, so register continues from that point.
 */
package app.dns;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.core.dns.ChannelMonitor", f = "ChannelMonitor.kt", l = {93, 95, 96, 102}, m = "register")
public final class ChannelMonitorRegisterContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object result;
    public int label;
    public final ChannelMonitor this$0;

    public ChannelMonitorRegisterContinuation(ChannelMonitor monitor, Continuation<? super ChannelMonitorRegisterContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = monitor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so register takes its state from
        // this object rather than from the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.register(null, 0, null, this);
    }
}
