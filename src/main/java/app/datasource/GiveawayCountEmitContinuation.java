/*
 * Resumption record for LongPrefCollector2.emit. invokeSuspend saves the awaited outcome in value
 * and sets the sign bit of stateFlags. It then calls the collector's emit again, with null as the
 * item and this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLastGiveawayPremiumServersCountInADay$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class GiveawayCountEmitContinuation extends ContinuationImpl {
    public Object value;
    public int stateFlags;
    public final LongPrefCollector2 collector;

    public GiveawayCountEmitContinuation(LongPrefCollector2 collector, Continuation completion) {
        // Passed to ContinuationImpl as the caller's continuation, which is resumed once this call
        // finishes.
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
