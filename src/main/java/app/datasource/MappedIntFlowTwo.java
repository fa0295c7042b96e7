/*
 * Each collect builds a new IntPrefCollector around the downstream collector and collects upstream
 * through it. No state is shared between separate collections.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedIntFlowTwo implements Flow<Integer> {
    public final Flow upstream;

    public MappedIntFlowTwo(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object result = this.upstream.collect(new IntPrefCollector(collector), completion);
        // A suspended upstream collect returns the marker, which is propagated; a finished one
        // yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
