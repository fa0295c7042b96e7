/*
 * Opens UsageActivity for each non-null usage report using the home fragment's context. Null
 * reports are ignored, and context!! throws if the fragment is detached.
 */
package app.home.ui.fragment

import androidx.lifecycle.Observer
import com.miderex.lightsail.home.ui.activity.UsageActivity
import com.miderex.lightsail.location.model.UsageReport

class UsageReportObserver(private val fragment: HomeFragment) : Observer<UsageReport?> {
    override fun onChanged(report: UsageReport?) {
        if (report != null) {
            UsageActivity.start(fragment.context!!, report)
        }
    }
}
