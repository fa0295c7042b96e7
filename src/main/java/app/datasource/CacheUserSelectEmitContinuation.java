package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resume state for PrefFlowMapper.emit: it keeps the value delivered on resumption and the step
 * reached, and invokeSuspend re-enters emit with itself.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getCacheUserSelectServer$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class CacheUserSelectEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefFlowMapper this$0;

    public CacheUserSelectEmitContinuation(PrefFlowMapper prefFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resumption, and null goes in as the value because emit
        // picks up from this continuation's saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
