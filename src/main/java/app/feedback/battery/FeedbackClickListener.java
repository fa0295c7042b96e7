/*
 * On click, builds an Intent for FeedbackActivity from the FAQ fragment and passes it to v0.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;
import com.miderex.lightsail.slider.ui.fragment.FAQFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FAQFragment fragment;

    public FeedbackClickListener(FAQFragment fAQFragment) {
        super();
        fragment = fAQFragment;
    }

    @Override
    public final void onClick(View view) {
        b0.n.b.v fragment = this.fragment;
        int defaultIndex = FAQFragment.DEFAULT_INDEX;
        e0.v.c.j.e(fragment, "this$0");
        Intent intent = new Intent(fragment.k0(),
                FeedbackActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing FeedbackActivity in the task,
        // clearing the activities above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.v0(intent);
    }
}
