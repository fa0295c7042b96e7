/*
 * Resumption record for StringPrefCollector2.emit. The awaited outcome is stored in value and
 * stateFlags gets its sign bit. emit is then called again with null as the item and this object as
 * the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getUpgradeVersion$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class UpgradeVersionEmitContinuation extends ContinuationImpl {
    public Object value;
    public int stateFlags;
    public final StringPrefCollector2 collector;

    public UpgradeVersionEmitContinuation(StringPrefCollector2 collector, Continuation completion) {
        // The caller's continuation, resumed after emit finishes.
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
