/*
 * Flow adapter that holds only its upstream. Each collect wraps the downstream collector in a new
 * ValuePrefCollector and collects upstream into that wrapper.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedLongFlow2 implements Flow<Long> {
    public final Flow upstream;

    public MappedLongFlow2(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object result = this.upstream.collect(new ValuePrefCollector(collector), completion);
        // When upstream suspends, the marker goes back to the caller as is; otherwise collection
        // is complete and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
