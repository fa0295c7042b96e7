/*
 * Presents another flow as a Flow of String by wrapping the downstream collector and this flow in
 * a ValueCollector that the source emits into. collect returns either the suspension marker or
 * Unit.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedStringFlow4 implements Flow<String> {

    public final Flow source;

    public MappedStringFlow4(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new ValueCollector(collector, this), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
