/*
 * Cold Flow adapter that does nothing until collect is called. Each collect wraps the downstream
 * collector in a new BooleanPrefCollector and collects the upstream flow into it.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedBooleanFlow implements Flow<Boolean> {
    public final Flow upstream;

    public MappedBooleanFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object result = this.upstream.collect(new BooleanPrefCollector(collector), completion);
        // The suspension marker is returned unchanged so the caller suspends as well; otherwise
        // collection has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
