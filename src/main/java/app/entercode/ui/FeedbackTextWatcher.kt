/*
 * Reacts to each edit of the feedback suggestion. It shows how many of 200 characters remain,
 * clears and may replay an outline warning animation, updates the view model's validity flag, and
 * stores the trimmed text in the draft. Only onTextChanged has a body. It needs the fragment's
 * view to exist, because requireView throws otherwise.
 */
package app.entercode.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import ads.ViewIds
import lightsail.vpn.free.proxy.unblock.R

class FeedbackTextWatcher(
    private val fragment: FeedbackFragment,
    private val animator: ValueAnimator,
    private val hintViews: ArrayList<TextView>
) :
    TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.requireView().run {

            val length = s?.length ?: 0
            // The count uses the raw length, spaces included, so 10 characters show 190.
            findViewById<TextView>(ViewIds.tv_feedback_suggestion_left_count).text =
                "${200 - length}"

            val animator = animator
            // Cancelling the animator and zeroing the outline alpha on every change clears any
            // earlier warning before the new text is judged.
            animator.cancel()
            findViewById<View>(ViewIds.view_suggestion_outline).alpha = 0f

            if (s?.isNotEmpty() == true) {
                s.trim().let {
                    // Text made only of whitespace, such as three spaces, replaces the counter
                    // with a red warning string and starts the animator.
                    if (it.isEmpty()) {

                        SpannableStringBuilder().append(
                            fragment.context?.getString(R.string.feedback_suggestion_empty),
                            ForegroundColorSpan(Color.parseColor("#FFFF0000")),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        ).let {
                            findViewById<TextView>(ViewIds.tv_feedback_suggestion_left_count).text = it
                        }

                        animator.start()
                    }
                }
            }

            fragment.viewModel.let {
                // ignore becomes true only when the text is empty and some hint view other than
                // tv_feedback_5 is selected. In that case the text counts as valid and the general
                // rule below is skipped. Empty text with no such selection is marked invalid.
                var ignore = false
                if (s?.isEmpty() == true) {
                    if (hintViews.filter { it != findViewById<TextView>(ViewIds.tv_feedback_5) }
                            .any { it.isSelected }.also { ignore = it }
                    ) {
                        it.setTextValid(true)
                    }

                }
                if (!ignore) {
                    it.setTextValid(s == null || s.trim().isNotEmpty())
                }
                // The draft keeps the trimmed text, or null when s is null.
                it.draft.suggestion = s?.toString()?.trim()
            }
        }
    }

}
