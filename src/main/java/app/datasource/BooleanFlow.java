package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps an upstream flow. Each upstream value goes through PrefsBooleanCollector before it reaches
 * the downstream collector.
 */
public final class BooleanFlow implements Flow<Boolean> {
    public final Flow $this_mapNullableBoolean;

    public BooleanFlow(Flow $receiver) {
        this.$this_mapNullableBoolean = $receiver;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.$this_mapNullableBoolean.collect(new PrefsBooleanCollector(collector), continuation);
        // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends. Any completed
        // result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
