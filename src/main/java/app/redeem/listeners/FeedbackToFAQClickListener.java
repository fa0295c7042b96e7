/*
 * Opens the FAQ screen from the feedback screen and reuses an FAQActivity already in the task
 * instead of stacking a new one; the feedback activity itself stays open.
 */
package app.redeem.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.FAQActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;

import e0.v.c.j;

public final class FeedbackToFAQClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackToFAQClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        j.e(activity, "this$0");
        Intent intent = new Intent(activity, FAQActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        // With these flags, activities above an existing FAQActivity are closed, and it receives
        // the intent through onNewIntent instead of being recreated.
        activity.startActivity(intent);
    }
}
