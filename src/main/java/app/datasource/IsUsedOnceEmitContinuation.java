/*
 * Saved frame for PrefsBooleanCollector.emit; label keeps where emit suspended and result keeps
 * the value passed back on resume.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$isUsedOnce$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class IsUsedOnceEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ PrefsBooleanCollector owner;

    public IsUsedOnceEmitContinuation(PrefsBooleanCollector prefsBooleanCollector, Continuation completion) {
        super(completion);
        this.owner = prefsBooleanCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set on label, emit treats this object as its own resumed frame and
        // continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
