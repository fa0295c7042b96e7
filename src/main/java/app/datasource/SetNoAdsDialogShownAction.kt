/*
 * Writes a Boolean through a DataStore edit built from SetNoAdsDialogShown, and wraps that write
 * as a suspend function object that takes a CoroutineScope.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

suspend fun setNoAdsDialogShownAction(condition: Boolean) {
    PreferencesKeys.dataStore.edit(SetNoAdsDialogShown(condition, null).asBlock())
}

/** The launchable form of setNoAdsDialogShownAction for Java callers (NoAdsDialogFragment). */
class SetNoAdsDialogShownAction(private val condition: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the call suspends until the edit finishes.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = setNoAdsDialogShownAction(condition)
}
