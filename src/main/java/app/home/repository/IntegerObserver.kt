/*
 * Routes each new count: while the app is in the foreground it goes to the view model's
 * retryCount, otherwise it is shown as a new-invitees notification.
 */
package app.home.repository

import androidx.lifecycle.Observer
import app.notification.NotificationHelper
import com.miderex.lightsail.AppApplication

class IntegerObserver(private val viewModel: HomeViewModel) : Observer<Int> {

    override fun onChanged(invitees: Int) {
        if (AppApplication.isForeground) {
            viewModel.retryCount.value = invitees
        } else {
            NotificationHelper.showNewInviteesNotification(viewModel.getApplication<android.app.Application>(), invitees)
        }
    }
}
