/*
 * Logs which share target the user picked, turning its id into a readable action label for
 * analytics.
 */
package app.analysis

import android.os.Bundle
import app.remote.firebase.FirebaseRepository
import app.vpn.share.AppInfo

class ShareWhatLogger(private val shareInfo: AppInfo) {

    operator fun invoke() {

        FirebaseRepository.getInstance().getAnalytics()?.logEvent("share_with_what", Bundle().apply {
            // Two package-name hashes and three fixed ids map to set labels. Any other id falls
            // back to the app's own name, sent as is.
            putString(
                // Apps are identified by their package name's hash, special share targets by negative ids
                "action", when (shareInfo.appId) {
                    "com.facebook.katana".hashCode() -> "facebook"
                    "com.whatsapp".hashCode() -> "whatsapp"
                    -2020 -> "email"
                    -2021 -> "copy link"
                    -2022 -> "more"
                    else -> shareInfo.appName
                }
            )
        })
    }
}
