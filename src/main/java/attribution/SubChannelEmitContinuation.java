/*
 * Suspension frame for SubChannelCollector.emit, which SubChannelFlow puts around its caller's
 * collector; holds the collector, the resume label and the resumed result.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.PreferencesKeys\u0024getInstallSubChannel\u0024\u0024inlined\u0024map\u0024\u0031\u0024\u0032", f = "PreferencesKeys.kt", l = 135, m = "emit")
public final class SubChannelEmitContinuation extends ContinuationImpl {
        public final SubChannelCollector collector;
        public int label;

        public SubChannelEmitContinuation(SubChannelCollector collector, Continuation completion) {
            super(completion);
            this.collector = collector;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit on label marks a resumption so emit reuses this frame; the null value
            // is a placeholder.
            this.label |= Integer.MIN_VALUE;
            return this.collector.emit(null, this);
        }

        public Object result;
}
