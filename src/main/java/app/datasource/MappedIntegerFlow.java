/*
 * Presents another flow as a Flow of Integer. collect wraps the downstream collector, together
 * with this flow, in a PrefIntFlowMapper and lets the source push its values through it.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedIntegerFlow implements Flow<Integer> {

    public final Flow source;

    public MappedIntegerFlow(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new PrefIntFlowMapper(collector, this), continuation);
        // A suspended collection returns the marker as is, while a finished one reports Unit
        // instead of the source's own value.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
