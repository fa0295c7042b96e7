package app.datasource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Resume state for PrefObjectFlowMapper.emit, the mapper StringFlow installs. It stores the
 * resumed value and step, then hands itself back to emit.
 */
@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getInstallChannelFlow$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class ChannelEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PrefObjectFlowMapper this$0;

    public ChannelEmitContinuation(PrefObjectFlowMapper prefObjectFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefObjectFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells emit it is being resumed; the null value argument is
        // not what the resumed call continues from.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
