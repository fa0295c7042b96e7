/*
 * Reacts to the result of a promo-code submit. On success it shows a success message in the
 * fragment's loading dialog, reloads the records, hides the error tip and starts
 * SubscribeToModelCoroutine on IO. On a null or failed result it shows a failure message, reveals
 * the error tip and sets its text from errno. Either way it clears toaster, so the next submit
 * opens a new dialog.
 */
package app.entercode.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import rewarded.model.RewardedResult
import app.vpn.service.BaseApplication

class SubmitObserver<T>(val fragment: EnterCodeFragment) :
    Observer<RewardedResult> {
    override fun onChanged(t: RewardedResult?) {
        if (null != t && t.isSuccess) {
            fragment.toaster?.showSuccess(
                fragment.getString(R.string.feedback_submitted_successfully),
                false
            )
            fragment.viewModel.getRecords()
            fragment.requireView()
                .findViewById<ConstraintLayout>(R.id.cl_input_error_tip).visibility = View.GONE
            GlobalScope.launch(Dispatchers.IO) {
                SubscribeToModelCoroutine(this@SubmitObserver).invokeSuspend()
            }
        } else {
            fragment.toaster?.showFailure(
                fragment.getString(R.string.feedback_submitted_failed)
            )
            fragment.requireView()
                .findViewById<ConstraintLayout>(R.id.cl_input_error_tip).visibility = View.VISIBLE
            // A null result has no errno and falls to "unknown error". Codes 65537–65539 set empty
            // text. The codes mapped to string resources also show "unknown error" when
            // BaseApplication.appContext is null.
            fragment.requireView()
                .findViewById<TextView>(R.id.tv_enter_code_error).text =
                when (t?.errno) {
                    65537, 65538, 65539 -> ""
                    65540, 65544 -> "Promo code error, please try again!"
                    65545, 65541 -> "Invalid promo code!"
                    65542 -> BaseApplication.appContext
                        ?.getString(R.string.rewarded_error_type_invite_code) ?: "unknown error"
                    65547 -> BaseApplication.appContext
                        ?.getString(R.string.rewarded_error_type_newer_than_you) ?: "unknown error"
                    65546 -> BaseApplication.appContext
                        ?.getString(R.string.rewarded_error_type_enter_each_other_code)
                        ?: "unknown error"
                    65543 -> BaseApplication.appContext
                        ?.getString(R.string.rewarded_error_type_have_got_reward) ?: "unknown error"
                    else -> "unknown error"
                }

        }
        // Cleared in both branches, so a later result never reuses a dialog that has already shown
        // an outcome.
        fragment.toaster = null
    }
}
