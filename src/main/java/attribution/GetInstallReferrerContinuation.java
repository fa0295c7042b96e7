/*
 * Holds only label and result for a suspended getInstallReferrer call; no other locals are saved
 * in this frame.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation state of InstallReferrerRepository.getInstallReferrer. */
@DebugMetadata(c = "com.miderex.attribution.InstallReferrerRepository", f = "InstallReferrerRepository.kt", l = 101, m = "getInstallReferrer")
public final class GetInstallReferrerContinuation extends ContinuationImpl {
        public final InstallReferrerRepository repository;

        public int label;

        public GetInstallReferrerContinuation(InstallReferrerRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit on label marks a resumption, so getInstallReferrer reuses this frame;
            // the null argument is only a placeholder on this resume path.
            this.label |= Integer.MIN_VALUE;
            return this.repository.getInstallReferrer(null, this);
        }

        public Object result;
}
