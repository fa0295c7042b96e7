/*
 * Handles the bad rating on the usage-report screen. It resizes and retitles the rating title,
 * shows the feedback button with the so-so/bad text, and hides all three rating choices. It then
 * logs the usage report to analytics with the value 1.
 */
package app.connection.check;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analysis.AnalyticsLogger;

import com.miderex.lightsail.home.ui.activity.UsageActivity;
import com.miderex.lightsail.location.model.UsageReport;

import kotlin.jvm.internal.Intrinsics;

import lightsail.vpn.free.proxy.unblock.R;

public final class UsageBadRatingListener implements View.OnClickListener {
   public final UsageActivity activity;

   public UsageBadRatingListener(UsageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The title size is applied in pixels; getDimension already returns the resource value
      // scaled for the display.
      UsageActivity activity = this.activity;
      ((TextView) activity.findViewById(R.id.tv_rating_us_title))
              .setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimension(R.dimen.usage_report_rating_content_size));
      ((TextView) activity.findViewById(R.id.tv_rating_us_title))
              .setText(activity.getString(R.string.usage_report_rating_us_bad_title));
      ((Button) activity.findViewById(R.id.btn_rating_feedback))
              .setText(activity.getString(R.string.usage_report_rating_us_button_soso_bad_text));
      ((Button) activity.findViewById(R.id.btn_rating_feedback)).setVisibility(View.VISIBLE);
      ((TextView) activity.findViewById(R.id.tv_rating_good)).setVisibility(View.GONE);
      ((TextView) activity.findViewById(R.id.tv_rating_soso)).setVisibility(View.GONE);
      ((TextView) activity.findViewById(R.id.tv_rating_bad)).setVisibility(View.GONE);
      // getUsageReport must be non-null by the time of the click. Otherwise checkNotNull throws
      // after the UI changes above are already applied, and nothing is logged.
      AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
      UsageReport report = activity.getUsageReport();
      Intrinsics.checkNotNull(report);
      logger.logUsageReport(report, 1);
   }
}
