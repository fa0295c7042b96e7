/*
 * Validates the feedback email field after each edit and records the result in the
 * FeedbackFragment's view model. Each pass first cancels the given animator and hides the email
 * outline. It then either shows the error label and marks the email invalid, or hides the label,
 * marks it valid and stores the text in feedbackData. An empty field takes the valid path, so a
 * blank email is accepted. Every view is looked up again through the fragment's M on each pass
 * rather than cached.
 */
package app.feedback.battery;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miderex.lightsail.slider.model.FeedbackData;


import lightsail.vpn.free.proxy.unblock.R;
import kotlin.text.StringsKt;

public final class EmailTextWatcher implements TextWatcher {
    public final ValueAnimator animator;
    public final FeedbackFragment feedbackFragment;

    public EmailTextWatcher(ValueAnimator valueAnimator, FeedbackFragment feedbackFragment) {
        this.animator = valueAnimator;
        this.feedbackFragment = feedbackFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Cancelling first and setting the outline's alpha to 0 resets the field's look before the
        // new result is shown, whichever branch follows.
        this.animator.cancel();
        View view = this.feedbackFragment.M;
        View findViewById = view == null ? null : view.findViewById(R.id.view_email_outline);
        if (findViewById != null) {
            findViewById.setAlpha(0.0f);
        }
        View view2 = this.feedbackFragment.M;
        EditText editText = (EditText) (view2 == null ? null : view2.findViewById(R.id.et_feedback_email));
        // The pattern check runs only for non-empty text. For example, "abc" fails
        // Patterns.EMAIL_ADDRESS and returns early, while an empty field goes straight to the
        // valid branch.
        if (!TextUtils.isEmpty(editText == null ? null : editText.getText())) {
            View view3 = this.feedbackFragment.M;
            EditText editText2 = (EditText) (view3 == null ? null : view3.findViewById(R.id.et_feedback_email));
            // Falls back to the empty string when the field or its text is missing, so the matcher
            // is never given null.
            CharSequence email = "";
            if (editText2 != null) {
                Editable emailText = editText2.getText();
                if (emailText != null) {
                    email = emailText;
                }
            }
            // The early return skips setEmail, so after invalid input feedbackData keeps the last
            // valid or empty value.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                View view4 = this.feedbackFragment.M;
                TextView textView = (TextView) (view4 == null ? null : view4.findViewById(R.id.tv_feedback_email_error));
                if (textView != null) {
                    textView.setVisibility(0);
                }
                int none = FeedbackFragment.NONE;
                this.feedbackFragment.getViewModel().setEmailValid(false);
                return;
            }
        }
        View view5 = this.feedbackFragment.M;
        TextView textView2 = (TextView) (view5 == null ? null : view5.findViewById(R.id.tv_feedback_email_error));
        if (textView2 != null) {
            textView2.setVisibility(8);
        }
        int none = FeedbackFragment.NONE;
        this.feedbackFragment.getViewModel().setEmailValid(true);
        // Reached only for an empty or matching email. Null text stores null, otherwise the
        // trimmed text.
        FeedbackData feedbackData = this.feedbackFragment.getViewModel().feedbackData;
        View view6 = this.feedbackFragment.M;
        Editable text = ((EditText) (view6 == null ? null : view6.findViewById(R.id.et_feedback_email))).getText();
        String str = null;
        // A text of "" is stored as "". Whitespace-only text never gets here: TextUtils.isEmpty
        // treats it as non-empty, and the pattern then rejects it.
        if (!(text == null || (str = text.toString()) == null)) {
            str = StringsKt.trim(str).toString();
        }
        feedbackData.setEmail(str);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
