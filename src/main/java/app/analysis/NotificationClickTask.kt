/*
 * Logs a notification-click event to Firebase with the current VPN-connected flag, taking the flag
 * from the shared VpnController and creating that controller if none exists.
 */
package app.analysis

import android.os.Bundle
import app.home.VpnController
import app.remote.firebase.FirebaseRepository

internal class NotificationClickTask {
    suspend operator fun invoke() {
        // Lazily create the shared controller under a class lock
        if (VpnController.getInstance() == null) {
            synchronized(VpnController::class.java) {
                // The inner check under the class lock keeps racing callers from each assigning a
                // new controller.
                if (VpnController.getInstance() == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val instance = VpnController.getInstance()!!
        // The value returned here is exactly what the event reports as isVpnConnected.
        val connected = instance.refreshVpnConnected(false)
        // If no analytics instance is available, nothing is logged.
        FirebaseRepository.getInstance().getAnalytics()?.let { firebaseAnalytics ->
            Bundle().apply {
                putBoolean("isVpnConnected", connected)
            }.let { bundle ->
                firebaseAnalytics.logEvent("notification_click", bundle)
            }
        }
    }
}
