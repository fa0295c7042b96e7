/*
 * Presents another flow as a Flow of Long. collect gives the source a PrefBooleanFlowMapper built
 * from the downstream collector and this flow, so every source value reaches the caller through
 * that mapper.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedLongFlow implements Flow<Long> {

    public final Flow source;

    public MappedLongFlow(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new PrefBooleanFlowMapper(collector, this), continuation);
        // The suspend marker passes through unchanged. Any other result from source becomes
        // Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
