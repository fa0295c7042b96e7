package app.ads

import app.datasource.MappedBooleanFlow
import app.datasource.PreferencesKeys
import app.location.store.PremiumTimeTracker
import kotlinx.coroutines.flow.first

/** Whether Home may offer the no-ads dialog. */
object NoAdsPolicy {
    /** The dialog is offered until it has been shown once (NoAdsDialogFragment stores noAdsDialogKey). */
    suspend fun isEnabled(): Boolean = !MappedBooleanFlow(PreferencesKeys.prefsFlow).first()

    /** Ad-free days are running (ShareRepository sets PremiumTimeTracker's flag from the invitation's showNoAds). */
    fun isSubscribed(): Boolean = PremiumTimeTracker.isDebug()
}
