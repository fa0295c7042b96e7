/*
 * Saves the given server time by running SavePremiumServerTimeAction inside one DataStore edit,
 * suspending until that edit completes.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

private class SavePremiumServerTimeAction2(private val serverTime: Long) {
    suspend operator fun invoke() {
        PreferencesKeys.dataStore.edit(SavePremiumServerTimeAction(serverTime, null).asBlock())
    }
}
