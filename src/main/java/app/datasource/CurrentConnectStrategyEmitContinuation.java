/*
 * Saved frame for CurrentConnectStrategyCollector.emit; label holds the point where emit suspended
 * and result the value it is resumed with.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getCurrentConnectStrategy$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class CurrentConnectStrategyEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ CurrentConnectStrategyCollector owner;

    public CurrentConnectStrategyEmitContinuation(CurrentConnectStrategyCollector prefsValueCollectorOne, Continuation completion) {
        super(completion);
        this.owner = prefsValueCollectorOne;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking label's sign bit tells emit this is a resumed frame, not a fresh call, so it
        // picks up from the saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
