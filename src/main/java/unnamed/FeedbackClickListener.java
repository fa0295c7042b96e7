/*
 * Handles clicks for a feedback screen by kind. Kind 0 closes the FeedbackActivity held in
 * activity, and kind 1 opens FAQActivity from it with fixed intent flags. Any other kind throws
 * NullPointerException, and activity must be a FeedbackActivity for either branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.slider.ui.activity.FAQActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
   public final Object activity;
   public final int kind;

   public FeedbackClickListener(int task, Object activity) {
      this.kind = task;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            ((FeedbackActivity) this.activity).finish();
            break;
         case 1:
            Activity feedback = (FeedbackActivity) this.activity;
            Intent intent = new Intent(feedback, FAQActivity.class);
            intent.setFlags(603979776);
            feedback.startActivity(intent);
            break;
         default:
            throw null;
      }

   }
}
