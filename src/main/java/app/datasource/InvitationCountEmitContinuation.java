/*
 * Saved frame for SetPrefCollector.emit, holding in label the point where emit suspended and in
 * result the value it resumes with.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLastInvitationCount$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class InvitationCountEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ SetPrefCollector owner;

    public InvitationCountEmitContinuation(SetPrefCollector setPrefCollector, Continuation completion) {
        super(completion);
        this.owner = setPrefCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumed frame, so emit continues from its stored state
        // instead of treating this as a new call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
