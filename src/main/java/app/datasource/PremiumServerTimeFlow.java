/*
 * Long flow that does no work until collected; every collect call delegates to the upstream flow,
 * so values only reach the caller after passing through the wrapping collector.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow of Long that gives each collector its own PremiumServerTimeCollector
 * before collecting upstream.
 */
public final class PremiumServerTimeFlow implements Flow<Long> {
    public final /* synthetic */ Flow upstream;

    public PremiumServerTimeFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        Object collect = upstream.collect(new PremiumServerTimeCollector(collector), completion);
        // The suspended marker goes back to the caller as-is; normal completion returns Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
