/*
 * Holds the resume state for StringPrefCollector.emit, so that call can suspend and later continue
 * from where it stopped.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLastAppVersionCode$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class LastAppVersionCodeEmitContinuation extends ContinuationImpl {
    // Receives the value or failure that the suspended emit resumed with.
    public Object result;
    public int label;
    public final StringPrefCollector collector;

    public LastAppVersionCodeEmitContinuation(StringPrefCollector stringPrefCollector, Continuation gVar) {
        super(gVar);
        this.collector = stringPrefCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that this is a resumption, so emit reuses this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with this continuation and a null value.
        return this.collector.emit(null, this);
    }
}
