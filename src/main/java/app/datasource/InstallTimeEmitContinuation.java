/*
 * Keeps the state of a suspended StringCollector.emit. On resume, invokeSuspend puts the delivered
 * value in result, sets the sign bit of label and re-enters emit on the same collector, giving
 * null as the value and this object as the continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getInstallTime$$inlined$map$1$2", f = "PreferencesKeys.kt", l = 135, m = "emit")
public final class InstallTimeEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StringCollector collector;

    public InstallTimeEmitContinuation(StringCollector collector, Continuation continuation) {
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
