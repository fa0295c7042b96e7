/*
 * On click, launches the feedback text upload on the IO dispatcher and shows a new LoadingFragment
 * with the submitting text. The dialog is kept in the fragment's feedbackHelper.
 * FeedbackResultObserver later reads feedbackHelper to show success or failure, so the dialog must
 * be stored there for those messages to appear.
 */
package app.feedback.battery;

import android.view.View;

import app.ads.CoroutineUtils;
import app.invite.FeedbackViewModel;
import app.invite.UploadFeedbackTextCoroutineKt;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.Dispatchers;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackFragment owner;

    public FeedbackSubmitClickListener(FeedbackFragment feedbackFragment) {
        super();
        owner = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        FeedbackFragment owner = this.owner;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(owner, "this$0");
        FeedbackViewModel feedbackViewModel = owner.getViewModel();
        // The upload starts before the dialog is shown; its result comes back through
        // FeedbackResultObserver, not through this listener.
        CoroutineUtils.launch(b0.i.b.k.J(feedbackViewModel), Dispatchers.getIO(), 0, (scope, cont) -> UploadFeedbackTextCoroutineKt.UploadFeedbackTextCoroutine(feedbackViewModel, cont), 2, null);
        LoadingFragment.Companion companion = LoadingFragment.Companion;
        // Each click creates a new dialog, and the newest one replaces the earlier reference in
        // feedbackHelper.
        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.C0(owner.h(), LoadingFragment.TAG);
        String feedbackSubmitting = owner.w(R.string.feedback_submitting);
        e0.v.c.j.d(feedbackSubmitting, "getString(R.string.feedback_submitting)");
        loadingFragment.setLoadingText(feedbackSubmitting);
        owner.feedbackHelper = loadingFragment;
    }
}
