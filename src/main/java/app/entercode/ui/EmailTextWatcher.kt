/*
 * Checks the feedback email field after every edit and reports the result to the fragment's shared
 * view model. Empty text or text matching the email pattern hides the error label, marks the state
 * valid and stores the trimmed text in the draft. Any other text shows the error label, marks the
 * state invalid and leaves the draft's email unchanged.
 */
package app.entercode.ui

import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R

class EmailTextWatcher(
        private val fragment: FeedbackFragment,
        private val animator: ValueAnimator
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Stopping the flash animator and zeroing the outline's alpha on each keystroke clears any
        // error flash still running from earlier input.
        animator.cancel()
        fragment.view?.findViewById<View>(R.id.view_email_outline)?.alpha = 0f

        // An empty field counts as valid. Something like "a@" is non-empty and fails the pattern,
        // so it takes the error branch.
        if (!TextUtils.isEmpty(fragment.view?.findViewById<EditText>(R.id.et_feedback_email)?.text)
                && !Patterns.EMAIL_ADDRESS.matcher(fragment.view?.findViewById<EditText>(R.id.et_feedback_email)?.text
                        ?: "").matches()) {
            fragment.view?.findViewById<TextView>(R.id.tv_feedback_email_error)?.visibility = View.VISIBLE

            fragment.viewModel.setAttachmentValid(false)
            return
        }

        fragment.view?.findViewById<TextView>(R.id.tv_feedback_email_error)?.visibility = View.GONE
        fragment.viewModel.setAttachmentValid(true)
        // Only the valid path writes the draft, so an invalid address never replaces the last
        // accepted one. An empty field stores an empty string.
        fragment.viewModel.draft.email = fragment.requireView().findViewById<EditText>(R.id.et_feedback_email).text?.toString()?.trim()
    }

}
