package app.datasource;

import e0.s.q.a.c;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLastPressedLuckySpinTime$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class LastLuckySpinEmitContinuation extends c {
    public Object result;
    public int label;
    public final PrefBooleanFlowMapper this$0;

    public LastLuckySpinEmitContinuation(PrefBooleanFlowMapper prefBooleanFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefBooleanFlowMapper;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // The sign bit makes emit treat this as a resumption rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
