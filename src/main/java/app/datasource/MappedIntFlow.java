/*
 * Adapts a Flow, with nothing running until collect is called. Each collect wraps the given
 * collector in a fresh StringPrefCollector and collects the upstream flow into it.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedIntFlow implements Flow<Integer> {
    public final Flow upstream;

    public MappedIntFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object result = this.upstream.collect(new StringPrefCollector(collector), completion);
        // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends too; a completed
        // collection yields Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
