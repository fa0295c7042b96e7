/*
 * Carries a getClickId call across its suspension points: path, gaid and tag are kept in fields,
 * label records where to resume, and result receives the value the coroutine resumes with.
 */
package attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Continuation state of PostBackRepository.getClickId. */
@DebugMetadata(c = "com.miderex.attribution.PostBackRepository", f = "PostBackRepository.kt", l = {12, 20}, m = "getClickId")
public final class ClickIdContinuation extends ContinuationImpl {
        public Object path;
        public Object gaid;
        public Object tag;
        public final PostBackRepository repository;

        public int label;

        public ClickIdContinuation(PostBackRepository repository, Continuation completion) {
            super(completion);
            this.repository = repository;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Setting the sign bit of label is the Kotlin coroutine marker for a resumption,
            // letting getClickId recognise this object as its own frame; the null arguments stand
            // in because the state to resume with is held here.
            this.label |= Integer.MIN_VALUE;
            return this.repository.getClickId(null, null, null, this);
        }

        public Object result;
}
