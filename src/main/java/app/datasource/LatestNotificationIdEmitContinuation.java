/*
 * Lets a suspended BooleanCollector.emit carry on. invokeSuspend saves the value it is resumed
 * with in result, sets the sign bit of label and calls emit again on the same collector with null
 * as the value and this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLatestNotificationId$$inlined$map$1$2", f = "PreferencesKeys.kt", l = 135, m = "emit")
public final class LatestNotificationIdEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BooleanCollector collector;

    public LatestNotificationIdEmitContinuation(BooleanCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
