/*
 * Runs the location screen's startup: it begins observing servers, shows a loading fragment, waits
 * at least one second, then keeps waiting while stateSaved is set before removing the loader.
 */
package app.location.activity.coroutine

import com.miderex.lightsail.location.ui.activity.LocationActivity
import kotlinx.coroutines.delay

class InitViewCoroutine(private val activity: LocationActivity) : app.analysis.CoroutineTask() {
    constructor(activity: LocationActivity, continuation: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend operator fun invoke() {
        LocationActivity.observeServers(activity)
        LocationActivity.showLoadingFragment(activity)
        delay(1000L)
        // Polls every 300 ms, so the loader stays up until the activity's saved-state flag clears.
        while (activity.stateSaved.get()) {
            delay(300L)
        }
        LocationActivity.removeLoadingFragment(activity)
    }
}
