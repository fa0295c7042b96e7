package app.datasource;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LongFlow implements Flow<Long> {
    public final Flow $this_unsafeTransform$inlined;

    public LongFlow(Flow upstream) {
        this.$this_unsafeTransform$inlined = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        // Each upstream value goes through CacheAllServersUpdateTimeCollector; a suspended marker is passed
        // back as-is so the caller suspends too.
        Object result = this.$this_unsafeTransform$inlined.collect(new CacheAllServersUpdateTimeCollector(collector), completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
