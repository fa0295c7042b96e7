/*
 * Flow adapter: each collect wraps the downstream collector in a fresh ProxyPrefCollector and
 * collects upstream through it. Repeated collections therefore never share a wrapper.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedLongFlowTwo implements Flow<Long> {
    public final Flow upstream;

    public MappedLongFlowTwo(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object result = this.upstream.collect(new ProxyPrefCollector(collector), completion);
        // The suspension marker must reach the caller unchanged for it to suspend; any other
        // outcome means collection ended, so Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
