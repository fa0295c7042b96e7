/*
 * Saved frame for SetStringPrefCollector.emit: label keeps the point where emit suspended, result
 * the value it is resumed with.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getUploadProbability$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class UploadProbabilityEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ SetStringPrefCollector owner;

    public UploadProbabilityEmitContinuation(SetStringPrefCollector setStringPrefCollector, Continuation completion) {
        super(completion);
        this.owner = setStringPrefCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label signals a resumed frame, so emit carries on from this object
        // rather than building a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
