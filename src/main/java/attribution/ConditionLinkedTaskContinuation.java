/*
 * Carries a ChannelRepository.conditionLinkedTask call across its suspension points, keeping
 * condition, task, timeout and startTime in fields so the method can pick up at the saved label.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.ChannelRepository", f = "ChannelRepository.kt", l = {46, 46, 48}, m = "conditionLinkedTask")
public final class ConditionLinkedTaskContinuation extends ContinuationImpl {
        public Object condition;
        public Object task;
        public long timeout;
        public long startTime;
        public final ChannelRepository channelRepository;

        public int label;

        public ConditionLinkedTaskContinuation(ChannelRepository channelRepository, Continuation completion) {
            super(completion);
            this.channelRepository = channelRepository;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Flagging label with the sign bit tells conditionLinkedTask this is a resumption of
            // an existing frame; the 0L and null arguments are placeholders, as the saved fields
            // supply the real values.
            this.label |= Integer.MIN_VALUE;
            return this.channelRepository.conditionLinkedTask(0L, null, this);
        }

        public Object result;
}
