/*
 * Saved frame for UserSelectProxyCollector.emit, keeping in label where emit suspended and in
 * result the value it resumes with.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getUserSelectProxy$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class UserSelectProxyEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ UserSelectProxyCollector owner;

    public UserSelectProxyEmitContinuation(UserSelectProxyCollector prefsObjectCollectorG, Continuation completion) {
        super(completion);
        this.owner = prefsObjectCollectorG;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With label's sign bit set, emit sees this as its own resumed frame and continues from
        // the stored label.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
