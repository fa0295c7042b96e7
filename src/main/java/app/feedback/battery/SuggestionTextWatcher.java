/*
 * Live validation for the feedback suggestion box, all done in onTextChanged. Each change rewrites
 * the remaining-character counter, cancels the animator and hides the suggestion outline. For
 * whitespace-only text it also swaps the counter for a red warning and restarts the animator. It
 * then sets suggestion validity in the FeedbackFragment's view model and stores the trimmed text
 * in feedbackData. The optionViews list matters only when the text is empty.
 */
package app.feedback.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.invite.FeedbackViewModel;

import com.miderex.lightsail.slider.model.FeedbackData;

import e0.v.c.j;

import java.util.ArrayList;
import java.util.Iterator;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.text.StringsKt;

public final class SuggestionTextWatcher implements TextWatcher {
    public final FeedbackFragment feedbackFragment;
    public final ValueAnimator animator;
    /**
     * Expected to hold TextViews, since each entry is cast when scanned; their selection state is
     * read but never changed here.
     */
    public final ArrayList optionViews;

    public SuggestionTextWatcher(FeedbackFragment feedbackFragment, ValueAnimator valueAnimator, ArrayList arrayList) {
        this.feedbackFragment = feedbackFragment;
        this.animator = valueAnimator;
        this.optionViews = arrayList;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String str = null;
        boolean isBlank = false;
        View view = this.feedbackFragment.M;
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_feedback_suggestion_left_count))).setText(String.valueOf(200 - (charSequence == null ? 0 : charSequence.length())));
        this.animator.cancel();
        View view2 = this.feedbackFragment.M;
        View findViewById = view2 == null ? null : view2.findViewById(R.id.view_suggestion_outline);
        // The outline view must exist, since its alpha is set without a null check; it is hidden
        // on every change, whatever the text.
        findViewById.setAlpha(0.0f);
        // Non-empty text made only of whitespace: show the warning in red
        if (!(charSequence != null && charSequence.length() == 0) && charSequence != null && StringsKt.trim(charSequence).length() == 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF0000"));
            Context context = this.feedbackFragment.i();
            // The warning replaces the count just written, so for "   " the counter shows the
            // feedback_suggestion_empty string in red instead of 197.
            spannableStringBuilder.append((CharSequence) (context == null ? null : context.getString(R.string.feedback_suggestion_empty)), foregroundColorSpan, 18);
            View view3 = this.feedbackFragment.M;
            TextView textView = (TextView) (view3 == null ? null : view3.findViewById(R.id.tv_feedback_suggestion_left_count));
            textView.setText(spannableStringBuilder);
            this.animator.start();
        }
        // With empty text, any selected option other than the fifth one is enough
        boolean otherSelected = false;
        // For null or non-empty text the scan is skipped and otherSelected stays false, so
        // validity then depends only on the blank test.
        if (charSequence != null && charSequence.length() == 0) {
            ArrayList arrayList = this.optionViews;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                View view4 = this.feedbackFragment.M;
                // Entries are kept when j.a returns false against the tv_feedback_5 view. The kept
                // ones are then checked with isSelected, stopping at the first hit.
                if (!j.a((TextView) obj, view4 == null ? null : view4.findViewById(R.id.tv_feedback_5))) {
                    arrayList2.add(obj);
                }
            }
            if (!arrayList2.isEmpty()) {
                Iterator it = arrayList2.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((TextView) it.next()).isSelected()) {
                        otherSelected = true;
                        break;
                    }
                }
            }
        }
        // Results: empty text with a kept option selected is valid, and empty text otherwise is
        // invalid. "   " is invalid, " ok " is valid, and null text is valid because isBlank stays
        // false.
        if (otherSelected) {
            int none = FeedbackFragment.NONE;
            this.feedbackFragment.getViewModel().setSuggestionValid(true);
        } else {
            int none = FeedbackFragment.NONE;
            FeedbackViewModel viewModel = this.feedbackFragment.getViewModel();
            if (charSequence != null && StringsKt.trim(charSequence).length() == 0) {
                isBlank = true;
            }
            viewModel.setSuggestionValid(!isBlank);
        }
        // Runs after every change, valid or not, so feedbackData follows the box: " ok " is stored
        // as "ok" and "   " as "".
        FeedbackData feedbackData = this.feedbackFragment.getViewModel().feedbackData;
        // The stored suggestion is null for null text, otherwise its string trimmed.
        if (!(charSequence == null || (str = charSequence.toString()) == null)) {
            str = StringsKt.trim(str).toString();
        }
        feedbackData.setSuggestion(str);
    }
}
