/*
 * Handles a tap on one of the feedback category tags. It selects that tag and clears the selection
 * on the tags kept by the filter in the shared list. It then sets the view model's enabled flag
 * and the suggestion hint for the chosen tag. Last, it records the tag's index in that list as the
 * chosen option, so the list order built in d0 fixes the option numbers.
 */
package app.feedback.battery;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.text.StringsKt;

public final class FeedbackTagClickListener implements View.OnClickListener {
    public final ArrayList compoundButtons;
    public final FeedbackFragment fragment;
    public final TextView tagView;

    public FeedbackTagClickListener(TextView textView, ArrayList arrayList, FeedbackFragment feedbackFragment) {
        this.tagView = textView;
        this.compoundButtons = arrayList;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View v) {
        TextView tagView = this.tagView;
        ArrayList<TextView> compoundButtons = this.compoundButtons;
        FeedbackFragment fragment = this.fragment;
        int none = FeedbackFragment.NONE;
        e0.v.c.j.e(compoundButtons, "$compoundButtons");
        e0.v.c.j.e(fragment, "this$0");
        // The tag is selected first. The loop below clears only the tags kept by the filter, which
        // leaves out each tag that j.a matches with the clicked one.
        tagView.setSelected(true);
        ArrayList arrayList = new ArrayList();
        Iterator iterator = compoundButtons.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (!e0.v.c.j.a((TextView) next, tagView)) {
                arrayList.add(next);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((TextView) it.next()).setSelected(false);
        }
        // The first tag makes the suggestion text required.
        if (e0.v.c.j.a(fragment.M.findViewById(R.id.tv_feedback_5), tagView)) {
            // For the first tag, the flag is true only when the trimmed suggestion is not empty: "
            // " gives false and " ok " gives true.
            fragment.getViewModel().setEnabled(!TextUtils.isEmpty(StringsKt.trim(((EditText) fragment.M.findViewById(R.id.ev_feedback_suggestion)).getText())));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFF0000"));
            spannableStringBuilder.append(fragment.w(R.string.feedback_suggestion_hint)).append(" *", foregroundColorSpan, 18);
            ((EditText) fragment.M.findViewById(R.id.ev_feedback_suggestion)).setHint(spannableStringBuilder);
        } else {
            // For any other tag the suggestion is optional. Empty text keeps the flag true, but
            // text made only of blanks sets it false. For example, "" gives true, "   " (length 3,
            // trimmed length 0) gives false, and "hi" gives true.
            boolean hasText = true;
            if (((EditText) fragment.M.findViewById(R.id.ev_feedback_suggestion)).getText().length() <= 0) {
                hasText = false;
            }
            if (hasText) {
                if (StringsKt.trim(((EditText) fragment.M.findViewById(R.id.ev_feedback_suggestion)).getText()).length() == 0) {
                    fragment.getViewModel().setEnabled(false);
                } else {
                    fragment.getViewModel().setEnabled(true);
                }
            } else {
                fragment.getViewModel().setEnabled(true);
            }
            ((EditText) fragment.M.findViewById(R.id.ev_feedback_suggestion)).setHint(fragment.w(R.string.feedback_suggestion_hint_optional));
        }
        // The option is the tag's position in the list from d0, so tv_feedback_5 gives 0 and
        // tv_feedback_3 gives 3.
        fragment.getViewModel().feedbackData.setOption(compoundButtons.indexOf(tagView));
    }
}
