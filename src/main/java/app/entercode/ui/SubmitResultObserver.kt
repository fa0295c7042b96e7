/*
 * Turns each upload result into a success or failure display on the fragment's loading fragment.
 * Success requires a non-null FeedbackTextResponse that reports success and carries a task id.
 * Only then does the view model start tracking that task.
 */
package app.entercode.ui

import androidx.lifecycle.Observer
import app.feedback.model.FeedbackTextResponse
import lightsail.vpn.free.proxy.unblock.R

class SubmitResultObserver<T>(
        private val fragment: FeedbackFragment
) : Observer<T> {
    override fun onChanged(res: T) {
        // The casts require T to be FeedbackTextResponse, and any other type throws
        // ClassCastException. A null value, a failed response or a missing taskId all count as
        // failure.
        if (res == null || !(res as FeedbackTextResponse).isSuccess()
                || (res as FeedbackTextResponse).taskId == null) {
            // If no loading fragment is set, the failure message is dropped.
            FeedbackFragment.getLoadingFragment(fragment)?.showFailure(
                    fragment.getString(R.string.feedback_submitted_failed))
            return
        }
        FeedbackFragment.getLoadingFragment(fragment)?.showSuccess(
                fragment.getString(R.string.feedback_submitted_successfully))
        // The `!!` relies on the taskId null check above. Tracking happens only after the success
        // display has been requested.
        fragment.viewModel.trackTask((res as FeedbackTextResponse).taskId!!)
    }
}
