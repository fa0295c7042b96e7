/*
 * Wraps an upstream flow so that each collection sends its values through a StringCollector, which
 * is bound to both the caller's collector and this adapter.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LongFlowAdapter implements Flow<Long> {
    public final Flow upstream;

    public LongFlowAdapter(Flow bVar) {
        this.upstream = bVar;
    }

    @Override
    public Object collect(FlowCollector cVar, Continuation gVar) {
        Object collect = this.upstream.collect(new StringCollector(cVar, this), gVar);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
