/*
 * Holds the suspended state of FloatPrefCollector.emit; on resume it keeps the delivered value in
 * L$0 and calls emit again with this object as its continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getAllServers2$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class AllServersEmitContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    // The collector whose emit is re-entered.
    public final FloatPrefCollector this$0;


    public AllServersEmitContinuation(FloatPrefCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit marks this as a resume rather than a fresh emission, so emit carries on
        // from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
