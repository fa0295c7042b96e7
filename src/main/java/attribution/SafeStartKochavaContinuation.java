/*
 * Suspension frame for KochavaRepository.safeStartKochavaTracker, holding only the repository, the
 * resume label and the value it resumes with.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.attribution.KochavaRepository", f = "KochavaRepository.kt", l = 38, m = "safeStartKochavaTracker")
public final class SafeStartKochavaContinuation extends ContinuationImpl {
        public final KochavaRepository repository;
        public int label;

        public SafeStartKochavaContinuation(KochavaRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit on label marks a resumption, so safeStartKochavaTracker reuses this
            // frame; its three null arguments are placeholders.
            this.label |= Integer.MIN_VALUE;
            return this.repository.safeStartKochavaTracker(null, null, null, this);
        }

        public Object result;
}
