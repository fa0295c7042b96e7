/*
 * Flow of strings wrapping an upstream flow; each collect hands upstream values to a new
 * UuidCollector around the caller's collector. PreferencesKeys builds uuidFlow this way.
 */
package attribution;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UuidFlow implements Flow<String> {
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new UuidCollector(collector), continuation);
        // A suspended collect is passed back unchanged; a completed one maps to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Flow upstream;

    public UuidFlow(Flow upstream) {
        this.upstream = upstream;
    }
}
