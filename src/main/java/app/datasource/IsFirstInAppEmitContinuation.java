/*
 * Lets a suspended ServerFlagCollector.emit resume. invokeSuspend places the delivered value in
 * result, marks label with its sign bit and re-enters emit on the same collector, passing null as
 * the value and this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$isFirstInApp$$inlined$map$1$2", f = "PreferencesKeys.kt", l = 135, m = "emit")
public final class IsFirstInAppEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ServerFlagCollector collector;

    public IsFirstInAppEmitContinuation(ServerFlagCollector collector, Continuation continuation) {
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
