/*
 * Saved frame for PremiumServerTimeCollector.emit, keeping where emit suspended in label and the
 * value it resumes with in result.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getPremiumServerTimeInMills$$inlined$map$2$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class PremiumServerTimeEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ PremiumServerTimeCollector owner;

    public PremiumServerTimeEmitContinuation(PremiumServerTimeCollector prefsValueCollectorTwo, Continuation completion) {
        super(completion);
        this.owner = prefsValueCollectorTwo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the frame as resumed, so emit reuses this object rather than
        // wrapping the caller's continuation again.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
