/*
 * Saved coroutine frame for ShareShortLinkCollector.emit. It holds the collector, the last resume
 * value and the state label, and resuming it calls emit again with this same frame.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getShareShortLink$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class ShareShortLinkEmitContinuation extends ContinuationImpl {
    public Object result;
    public final ShareShortLinkCollector mapper;
    public int label;

    public ShareShortLinkEmitContinuation(ShareShortLinkCollector mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this frame
        this.label |= Integer.MIN_VALUE;
        // Passes null as the value and this frame as the continuation; emit's return value, which
        // may be the suspension marker, goes straight back to the resumer.
        return this.mapper.emit(null, this);
    }
}
