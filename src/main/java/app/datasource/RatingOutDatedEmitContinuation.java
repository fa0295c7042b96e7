/*
 * Resumption record for IntPrefCollector2.emit. invokeSuspend keeps the awaited outcome in value
 * and sets the sign bit of stateFlags. It then calls emit again, with null as the item and this
 * object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$isRatingOutDated$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class RatingOutDatedEmitContinuation extends ContinuationImpl {
    public Object value;
    public int stateFlags;
    public final IntPrefCollector2 collector;

    public RatingOutDatedEmitContinuation(IntPrefCollector2 collector, Continuation completion) {
        // The caller's continuation, resumed after emit returns its result.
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
