/*
 * Saved frame for LastMccListCollector.emit, whose label records where emit suspended and whose
 * result takes the value it resumes with.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLastMccList$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class LastMccListEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ LastMccListCollector owner;

    public LastMccListEmitContinuation(LastMccListCollector prefsObjectCollectorB, Continuation completion) {
        super(completion);
        this.owner = prefsObjectCollectorB;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as resumed before emit is re-entered with
        // it.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
