package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resume state for PrefIntFlowMapper.emit. It stores the resumed value and the step reached, then
 * re-enters emit with itself as the continuation.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$isEnableNotification$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class NotificationEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefIntFlowMapper this$0;

    public NotificationEmitContinuation(PrefIntFlowMapper prefIntFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefIntFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumption, so emit continues from its recorded step; null
        // stands in for the value it already received.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
