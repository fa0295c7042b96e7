/*
 * Long flow over an upstream flow: collect wraps the downstream collector and this flow in a new
 * ObjectPrefCollector2 and collects upstream through it.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LongMappedFlow implements Flow<Long> {
    public final /* synthetic */ Flow upstream;

    public LongMappedFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object collect = upstream.collect(new ObjectPrefCollector2(collector, this), completion);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            // A suspended upstream collect passes its marker up; otherwise the result is Unit.
            return collect;
        }
        return Unit.INSTANCE;
    }
}
