/*
 * On click, replaces the activity's refresh job with a new one in the view model scope that
 * refreshes servers and shows a loading fragment.
 */
package app.location.ui.adapter

import android.view.View
import androidx.lifecycle.viewModelScope
import com.miderex.lightsail.location.ui.activity.LocationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshClickListener(private val activity: LocationActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.refreshJob?.cancel()
        activity.refreshJob = activity.viewModel.viewModelScope.launch{
        activity.refreshServers()
        activity.showLoadingFragment()
        // The loading fragment stays up for at least one second, then longer while stateSaved2
        // holds.
        delay(1000)
        // wait while stateSaved2 is set before hiding the loading fragment.
        while(activity.stateSaved2) { delay(300) }
        activity.hideLoadingFragment()}
    }
}
