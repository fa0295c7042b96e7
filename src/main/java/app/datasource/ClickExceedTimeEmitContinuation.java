/*
 * Resumption record for a ProxyPrefCollector emit call. The awaited outcome lands in value and the
 * sign bit of stateFlags is set. Then emit is invoked again with this continuation.
 */
package app.datasource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.PreferencesKeys$getClickExceedTime$$inlined$map$1$2", f = "PreferencesKeys.kt", l = {135}, m = "emit")
public final class ClickExceedTimeEmitContinuation extends ContinuationImpl {
    public Object value;
    public int stateFlags;
    public final ProxyPrefCollector upstream;

    public ClickExceedTimeEmitContinuation(ProxyPrefCollector upstream, Continuation completion) {
        super(completion);
        this.upstream = upstream;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // The item argument is null here, and this continuation is passed as the second argument.
        return upstream.emit(null, this);
    }
}
