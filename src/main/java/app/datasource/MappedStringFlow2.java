package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedStringFlow2 implements Flow<String> {

    public final Flow source;

    public MappedStringFlow2(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new PrefFlowMapper(collector, this), continuation);
        // Passes a suspension straight up. A completed source.collect call reports Unit.INSTANCE instead of its
        // own value.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
