/*
 * Integer flow whose collect delegates to the upstream flow, so every value passes through the
 * wrapping collector before reaching the caller's collector; each collect call gets its own
 * wrapper, so separate collections never share one.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow of Integer that wraps each collector in a new CurrentConnectStrategyCollector
 * before collecting upstream.
 */
public final class CurrentConnectStrategyFlow implements Flow<Integer> {
    public final /* synthetic */ Flow upstream;

    public CurrentConnectStrategyFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object collect = upstream.collect(new CurrentConnectStrategyCollector(collector), completion);
        // A suspended upstream collect returns the marker as-is; a finished one yields Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
