/*
 * Sets up the rating section of the usage report screen. It first hides the three rating labels,
 * then checks whether the settings cache has expired. If it has not, only the title and the
 * feedback button change. If it has, the app is also marked as rated in the background, the rating
 * dialog is shown and the usage report is logged.
 */
package app.connection.check

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.analysis.AnalyticsLogger
import app.datasource.AppSettings
import app.datasource.SetRatedAction2
import app.feedback.battery.RatingFragment
import com.miderex.lightsail.home.ui.activity.UsageActivity
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class UsageRatingCoroutine internal constructor(
    private val activity: UsageActivity,
) {
    suspend operator fun invoke() {
        activity.findViewById<TextView>(R.id.tv_rating_good)?.visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_rating_soso)?.visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_rating_bad)?.visibility = View.GONE

        val expired = AppSettings.isCacheExpired()
        if (!expired) {
            activity.findViewById<TextView>(R.id.tv_rating_us_title)?.text =
                activity.getString(R.string.usage_report_rating_us_good_title)
            activity.findViewById<TextView>(R.id.tv_rating_us_title)?.setTextSize(27.toFloat())
            activity.findViewById<Button>(R.id.btn_rating_feedback)?.visibility = View.GONE
        } else {
            AppSettings.run {
                // The launch runs in the AppSettings scope, so saving the rated flag does not
                // suspend this method.
                launch {
                    SetRatedAction2()()
                }
            }

            // The dialog's tag lets it be found later in the activity's fragment manager.
            RatingFragment().run {
                show(this@UsageRatingCoroutine.activity.supportFragmentManager, "RatingFragment")
            }
            // These title and button changes repeat the non-expired branch, so both paths end with
            // the same layout.
            activity.findViewById<TextView>(R.id.tv_rating_us_title)?.text =
                activity.getString(R.string.usage_report_rating_us_good_title)
            activity.findViewById<TextView>(R.id.tv_rating_us_title)?.setTextSize(27.toFloat())
            activity.findViewById<Button>(R.id.btn_rating_feedback)?.visibility = View.GONE
            // The !! throws a NullPointerException if the activity has no usage report by the time
            // the cache has expired.
            AnalyticsLogger.logUsageReport(activity.usageReport!!, 5)
        }
    }

}
