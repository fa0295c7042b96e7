/*
 * Flow of strings wrapping an upstream flow; each collect feeds upstream values to the caller's
 * collector through a new SubChannelCollector.
 */
package attribution;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SubChannelFlow implements Flow<String> {

    public final Flow upstream;
    public SubChannelFlow(Flow upstream) {
        this.upstream = upstream;
    }


    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new SubChannelCollector(collector), continuation);
        // Returns COROUTINE_SUSPENDED as is so the caller suspends; a finished collect becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
