package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps an upstream flow. Each upstream value goes through ChannelCollector before it reaches
 * the downstream collector.
 */
public final class InstallChannelFlow implements Flow<String> {
    public final Flow $this_mapNotNullString;

    public InstallChannelFlow(Flow $receiver) {
        this.$this_mapNotNullString = $receiver;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.$this_mapNotNullString.collect(new ChannelCollector(collector), continuation);
        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any completed
        // result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
