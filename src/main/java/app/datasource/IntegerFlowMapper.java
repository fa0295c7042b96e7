/*
 * Wraps an upstream flow so that each collection sends its values through a new
 * ObjectPrefCollector built around the caller's collector.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IntegerFlowMapper implements Flow<Integer> {
    public final Flow upstream;

    public IntegerFlowMapper(Flow bVar) {
        this.upstream = bVar;
    }

    @Override
    public Object collect(FlowCollector cVar, Continuation gVar) {
        // Unlike the other adapters, this collector receives only the downstream collector and not
        // this mapper.
        Object collect = this.upstream.collect(new ObjectPrefCollector(cVar), gVar);
        // The suspension marker is returned as is so the caller suspends; completion becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
