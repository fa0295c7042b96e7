/*
 * Handles the feedback button on the usage-report screen by choosing its action from the text the
 * button currently shows. The good-rating text opens this app's Google Play page, and any other
 * text opens FeedbackActivity. Each path logs its own analytics event.
 */
package app.connection.check;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.analysis.AnalyticsLogger;
import app.feedback.battery.RatingFragment;
import app.feedback.battery.RatingToastAction;

import com.miderex.lightsail.home.ui.activity.UsageActivity;
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class UsageRatingActionListener implements View.OnClickListener {
   public final UsageActivity activity;

   public UsageRatingActionListener(UsageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      UsageActivity activity = this.activity;
      // The button shows the "rate us" text after a good rating, otherwise it leads to feedback
      if (Intrinsics.areEqual(((Button) activity.findViewById(R.id.btn_rating_feedback)).getText(),
              activity.getString(R.string.usage_report_rating_us_good_button_text))) {
         // The store page opened is the one for this app's own package name.
         String packageName = activity.getPackageName();
         RatingFragment.openInGooglePlay(activity, packageName, "", RatingToastAction.INSTANCE);
         AnalyticsLogger.INSTANCE.logBundleEvent("usage_rating_rate_us", null);
      } else {
         // Any button text other than the good-rating string lands here, including the so-so/bad
         // text set by the other rating listeners.
         activity.startActivity(new Intent(activity, FeedbackActivity.class));
         AnalyticsLogger.INSTANCE.logBundleEvent("usage_rating_feedback", null);
      }
   }
}
