/*
 * Flow of strings that wraps an upstream flow; each collect passes upstream values to the caller's
 * collector through a new InstallChannelCollector.
 */
package attribution;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class InstallChannelFlow implements Flow<String> {
    public final Flow upstream;

    public InstallChannelFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new InstallChannelCollector(collector), continuation);
        // Returns COROUTINE_SUSPENDED unchanged so the caller suspends too; a completed collect
        // maps to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
