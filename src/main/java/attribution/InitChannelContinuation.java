/*
 * Carries initChannel across its suspension points, keeping installReferrer, bundle, channel,
 * subChannel and uuid in fields so values read before a suspension are still available afterwards.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation state of ChannelRepository.initChannel. */
@DebugMetadata(c = "com.miderex.attribution.ChannelRepository", f = "ChannelRepository.kt", l = {63, 79, 149}, m = "initChannel")
public final class InitChannelContinuation extends ContinuationImpl {
        public Object installReferrer;
        public Object bundle;
        public Object channel;
        public Object subChannel;
        public Object uuid;
        public final ChannelRepository repository;

        public int label;

        public InitChannelContinuation(ChannelRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit on label marks a resumption, letting initChannel reuse this frame; both
            // null arguments are placeholders on this path.
            this.label |= Integer.MIN_VALUE;
            return this.repository.initChannel(null, null, this);
        }

        public Object result;
}
