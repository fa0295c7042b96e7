/*
 * State holder for the suspending submitFeedback of FeedbackRepository. When the awaited call
 * finishes, invokeSuspend stores its value in result, sets the sign bit of label and calls
 * submitFeedback again with a null first argument and this object, so the method resumes at the
 * point label records.
 */
package app.invite;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.slider.FeedbackRepository", f = "FeedbackRepository.kt", l = 65, m = "uploadFeedbackTextInternal")
public final class UploadFeedbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeedbackRepository feedbackRepository;

    public UploadFeedbackContinuation(FeedbackRepository feedbackRepository2, Continuation<? super UploadFeedbackContinuation> g) {
        super((Continuation) g);
        this.feedbackRepository = feedbackRepository2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.feedbackRepository.submitFeedback(null, this);
    }
}
