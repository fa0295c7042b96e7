/*
 * Makes the five feedback tags behave as a single-choice group and adjusts the suggestion field to
 * match the chosen tag. Choosing tv_feedback_5 makes the suggestion text required: validity
 * follows whether the field is empty, and the hint gets a red asterisk. Any other tag makes the
 * text optional and always valid. In every case, the chosen tag's position in the shared list is
 * stored as the draft's option.
 */
package app.entercode.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R

class TagClickListener(
        private val textView: TextView,
        private val fragment: FeedbackFragment,
        private val tags: ArrayList<TextView>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Selecting this tag and deselecting all others keeps exactly one tag selected. The filter
        // compares views, so a duplicate entry for this view would stay selected.
        textView.isSelected = true
        tags.filter {
            it != textView
        }.forEach {
            it.isSelected = false
        }
        // The current tv_feedback_5 view is looked up and compared with this listener's view. If
        // the fragment has no view, the lookup is null and the optional branch runs.
        if (fragment.view?.findViewById<TextView>(R.id.tv_feedback_5) == textView) {
            // Validity is checked only at click time. After that, FeedbackTextWatcher keeps it up
            // to date as the text changes.
            fragment.viewModel.setTextValid(!TextUtils.isEmpty(fragment.requireView().findViewById<EditText>(R.id.ev_feedback_suggestion).text))
            val ssb = SpannableStringBuilder()
            val fcs = ForegroundColorSpan(Color.parseColor("#FFFF0000"))
            ssb.append(fragment.getString(R.string.feedback_suggestion_hint))
                    .append(" *", fcs, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            fragment.requireView().findViewById<EditText>(R.id.ev_feedback_suggestion).hint = ssb
        } else {
            fragment.viewModel.setTextValid(true)
            fragment.requireView().findViewById<EditText>(R.id.ev_feedback_suggestion).hint = fragment.getString(R.string.feedback_suggestion_hint_optional)
        }
        // With the order from FeedbackFragment, tv_feedback_5 stores 0 and tv_feedback_3 stores 3.
        // A view missing from the list would store -1.
        fragment.viewModel.draft.option = tags.indexOf(textView)
    }
}
