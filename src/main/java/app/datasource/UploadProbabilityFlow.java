/*
 * Integer flow over an upstream flow: each collect wraps the downstream collector and this flow in
 * a new SetStringPrefCollector, then collects upstream through it.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadProbabilityFlow implements Flow<Integer> {
    public final /* synthetic */ Flow upstream;

    public UploadProbabilityFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object collect = upstream.collect(new SetStringPrefCollector(collector, this), completion);
        // Suspension passes up unchanged; otherwise Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
