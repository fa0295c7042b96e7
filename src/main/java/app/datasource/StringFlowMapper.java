/*
 * Presents an upstream flow as a Flow<String> by collecting it through a LongPrefCollector that
 * wraps only the downstream collector.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringFlowMapper implements Flow<String> {
    public final Flow upstream;

    public StringFlowMapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation cont) {
        Object m = upstream.collect(new LongPrefCollector(collector), cont);
        // COROUTINE_SUSPENDED is passed up so the caller suspends too; any other result means
        // collection has finished, and Unit is returned.
        if (m == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return m;
        }
        return Unit.INSTANCE;
    }
}
