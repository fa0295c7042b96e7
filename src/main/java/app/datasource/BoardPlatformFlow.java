/*
 * Turns an upstream flow into a String flow by routing each collect call through a fresh
 * PrefsStringCollector wrapped around the downstream collector.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BoardPlatformFlow implements Flow<String> {
    public final /* synthetic */ Flow upstream;

    public BoardPlatformFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object collect = upstream.collect(new PrefsStringCollector(collector), completion);
        // The suspended marker is passed up unchanged so the caller suspends too; otherwise
        // collection has completed.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
