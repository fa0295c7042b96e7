/*
 * Handles the so-so rating on the usage-report screen. It retitles the rating card, shows the
 * feedback button with the so-so/bad text, hides all three rating choices and logs the usage
 * report with the value 3. Unlike the bad-rating handler, it leaves the title size unchanged.
 */
package app.connection.check;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analysis.AnalyticsLogger;

import com.miderex.lightsail.home.ui.activity.UsageActivity;
import com.miderex.lightsail.location.model.UsageReport;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class UsageSosoRatingListener implements View.OnClickListener {
   public final UsageActivity activity;

   public UsageSosoRatingListener(UsageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // UsageRatingActionListener picks its action by comparing this button's text with the
      // good-rating string, so the text set here decides what a later tap does.
      UsageActivity activity = this.activity;
      ((TextView) activity.findViewById(R.id.tv_rating_us_title))
              .setText(activity.getString(R.string.usage_report_rating_us_soso_title));
      ((Button) activity.findViewById(R.id.btn_rating_feedback))
              .setText(activity.getString(R.string.usage_report_rating_us_button_soso_bad_text));
      ((Button) activity.findViewById(R.id.btn_rating_feedback)).setVisibility(View.VISIBLE);
      ((TextView) activity.findViewById(R.id.tv_rating_good)).setVisibility(View.GONE);
      ((TextView) activity.findViewById(R.id.tv_rating_soso)).setVisibility(View.GONE);
      ((TextView) activity.findViewById(R.id.tv_rating_bad)).setVisibility(View.GONE);
      // The report must be non-null by the time of the click. Otherwise checkNotNull throws after
      // the UI has changed, and nothing is logged.
      AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
      UsageReport report = activity.getUsageReport();
      Intrinsics.checkNotNull(report);
      logger.logUsageReport(report, 3);
   }
}
