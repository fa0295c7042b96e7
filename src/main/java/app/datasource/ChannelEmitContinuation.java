package app.datasource;

import e0.s.q.a.c;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getInstallChannelFlow$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class ChannelEmitContinuation extends c {
    public Object result;
    public int label;
    public final PrefObjectFlowMapper this$0;

    public ChannelEmitContinuation(PrefObjectFlowMapper prefObjectFlowMapper, Continuation completion) {
        super(completion);
        this.this$0 = prefObjectFlowMapper;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // Setting the sign bit makes the call a resume of emit rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
