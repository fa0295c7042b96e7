/*
 * Handles the reply to submitted feedback text. A reply counts as a success only when it is
 * non-null, reports success and carries a task id. Then the loading dialog stored in
 * feedbackHelper by FeedbackSubmitClickListener shows a success message, and an image upload for
 * that task id is launched on the IO dispatcher. Any other reply, including null, shows the
 * failure message instead. If no loading dialog was stored, the message is skipped, but on success
 * the upload still starts.
 */
package app.feedback.battery;

import app.ads.CoroutineUtils;
import app.invite.UploadFeedbackImageCoroutineKt;
import app.invite.FeedbackViewModel;

import com.miderex.lightsail.slider.model.FeedbackTextResponse;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.Observer;

public final class FeedbackResultObserver implements Observer {
    public final FeedbackFragment owner;

    public FeedbackResultObserver(FeedbackFragment feedbackFragment) {
        super();
        owner = feedbackFragment;
    }

    @Override
    public final void onChanged(Object value) {
        FeedbackFragment owner = this.owner;
        FeedbackTextResponse feedbackTextResponse = (FeedbackTextResponse) value;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(owner, "this$0");
        if ((feedbackTextResponse != null && feedbackTextResponse.isSuccessful()) && feedbackTextResponse.getTaskId() != null) {
            LoadingFragment loadingFragment = owner.feedbackHelper;
            if (loadingFragment != null) {
                String feedbackSubmittedSuccessfully = owner.w(R.string.feedback_submitted_successfully);
                e0.v.c.j.d(feedbackSubmittedSuccessfully, "getString(R.string.feedback_submitted_successfully)");
                // The mask 6 sets bits 1 and 2, so under Kotlin's default-argument convention the
                // second and third parameters take their defaults and the given false and null are
                // not used.
                LoadingFragment.showSuccess$default(loadingFragment, feedbackSubmittedSuccessfully, false, null, 6);
            }

            FeedbackViewModel feedbackViewModel = owner.getViewModel();
            // The lambda captures the same reply object and reads its task id again when the
            // coroutine runs.
            CoroutineUtils.launch(b0.i.b.k.J(feedbackViewModel), Dispatchers.getIO(), 0, (scope, cont) -> UploadFeedbackImageCoroutineKt.UploadFeedbackImageCoroutine(feedbackViewModel,
                    feedbackTextResponse.getTaskId(), cont), 2, null);

        } else {
            LoadingFragment helper = owner.feedbackHelper;
            if (helper != null) {
                String failedToSubmit = owner.w(R.string.feedback_submitted_failed);
                e0.v.c.j.d(failedToSubmit, "getString(R.string.feedback_submitted_failed)");
                helper.showFailed(failedToSubmit);
            }

        }
    }
}
