/*
 * Holds the suspended state of DoublePrefCollector.emit; on resume it keeps the delivered value
 * and calls emit again with this object as its continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getConnectCount$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class ConnectCountEmitContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    // The collector whose emit is re-entered.
    public final DoublePrefCollector this$0;

    public ConnectCountEmitContinuation(DoublePrefCollector doublePrefCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = doublePrefCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // The sign bit marks this as a resume rather than a fresh emission, so emit carries on
        // from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
