package app.home.repository

import androidx.lifecycle.Observer
import com.miderex.lightsail.location.model.UsageReport

/**
 * A custom observer that handles [UsageReport] changes.
 *
 * @property viewModel the view model whose repository receives the report
 */
class UsageReportObserver(val viewModel: HomeViewModel) : Observer<UsageReport?> {
    /**
     * Forwards the report only while a pending report exists and the ready flag
     * is true, then clears both.
     *
     * @param usageReport the received report
     */
    override fun onChanged(usageReport: UsageReport?) {
        // A null reportReady counts as not ready, so reports are dropped until it is set to true.
        if (viewModel.usageReport.value == null || viewModel.isProcessing.value == false || viewModel.isProcessing.value == null) {
            return
        }

        // Both flags are cleared after forwarding. Later reports are ignored until a new pending
        // report and a true ready flag are set.
        viewModel.usageReportStream.postValue(usageReport)
        viewModel.usageReport.postValue(null)
        viewModel.isProcessing.postValue(false)
    }
}
