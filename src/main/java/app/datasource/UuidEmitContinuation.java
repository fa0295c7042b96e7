/*
 * Resume state for PrefStringFlowMapper.emit, the mapper MappedStringFlow installs. It keeps the
 * resumed value and the step, then hands itself back to emit.
 */
package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getUUid$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class UuidEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefStringFlowMapper this$0;

    public UuidEmitContinuation(PrefStringFlowMapper prefStringFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefStringFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumption, so emit continues from its saved step; null
        // stands in for the value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
