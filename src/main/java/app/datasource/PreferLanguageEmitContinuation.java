/*
 * Resumption record for LongPrefCollector.emit. The awaited outcome is saved in value and the sign
 * bit of stateFlags is set. emit is then re-entered with this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getPreferLanguage$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class PreferLanguageEmitContinuation extends ContinuationImpl {
    public Object value;
    public int stateFlags;
    public final LongPrefCollector collector;

    public PreferLanguageEmitContinuation(LongPrefCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // null fills the item parameter, and this continuation is passed as the second argument.
        return this.collector.emit(null, this);
    }
}
