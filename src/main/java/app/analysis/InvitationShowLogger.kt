/*
 * Logs how the user answered an invitation prompt, recording where it was shown and what was
 * chosen.
 */
package app.analysis

import android.os.Bundle
import app.remote.firebase.FirebaseRepository

class InvitationShowLogger(
    private val fromOpenApp: Boolean,
    private val isConform: Boolean
) {

    operator fun invoke() {
        FirebaseRepository.getInstance().getAnalytics()?.logEvent("invitation_activity", Bundle().apply {
            putString(
                "source",
                if (fromOpenApp) "open_app" else "usage_report"
            )
            // Confirm and source combine into four labels, e.g. isConform true with fromOpenApp
            // false gives report_try_now.
            putString(
                "action", if (isConform && fromOpenApp)
                    "open_try_now" else if (isConform)
                    "report_try_now" else if (fromOpenApp)
                    "open_cancel" else "report_cancel"
            )
        })
    }

}
