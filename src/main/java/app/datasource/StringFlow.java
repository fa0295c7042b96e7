/*
 * Flow of strings that collects its upstream through a PrefObjectFlowMapper wrapping the
 * downstream collector and this flow.
 */
package app.datasource;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class StringFlow implements Flow<String> {
    public final Flow $this_unsafeTransform$inlined;

    public StringFlow(Flow upstream) {
        this.$this_unsafeTransform$inlined = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation completion) {
        // A suspension marker is passed back unchanged so the caller suspends too; otherwise
        // collection finished and Unit is returned.
        Object result = this.$this_unsafeTransform$inlined.collect(new PrefObjectFlowMapper(collector, this), completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
