/*
 * Boolean flow over an upstream flow: each collect wraps the downstream collector, together with
 * this flow, in a new BooleanPrefCollector2 and collects upstream through it.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanMappedFlow implements Flow<Boolean> {
    public final /* synthetic */ Flow upstream;

    public BooleanMappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object collect = upstream.collect(new BooleanPrefCollector2(collector, this), completion);
        // Returning the suspended marker unchanged lets the caller suspend; any other result ends
        // in Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
