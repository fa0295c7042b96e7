package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resume state for PrefBooleanFlowMapper.emit. It stores the resumed value and the step in label,
 * then re-enters emit with itself as the continuation.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getLastPressedLuckySpinTime$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class LastLuckySpinEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefBooleanFlowMapper this$0;

    public LastLuckySpinEmitContinuation(PrefBooleanFlowMapper prefBooleanFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefBooleanFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this as a resumption, so emit carries on from the recorded
        // step instead of handling a new value; hence the null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
