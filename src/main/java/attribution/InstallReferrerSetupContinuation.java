/*
 * Carries onInstallReferrerSetupFinished across its suspension, keeping receiver, client and
 * channel in fields so they are still at hand when the method resumes.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation state of InstallReferrerRepository.onInstallReferrerSetupFinished. */
@DebugMetadata(c = "com.miderex.attribution.InstallReferrerRepository", f = "InstallReferrerRepository.kt", l = 41, m = "onInstallReferrerSetupFinished")
public final class InstallReferrerSetupContinuation extends ContinuationImpl {
        public Object receiver;
        public Object client;
        public Object channel;
        public final InstallReferrerRepository repository;
        public int label;

        public InstallReferrerSetupContinuation(InstallReferrerRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // The sign bit on label marks a resumption, so onInstallReferrerSetupFinished reuses
            // this frame; the 0 and null arguments are placeholders, the real values being in the
            // fields.
            this.label |= Integer.MIN_VALUE;
            return this.repository.onInstallReferrerSetupFinished(0, null, null, this);
        }

        public Object result;
}
