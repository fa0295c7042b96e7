/*
 * Writes showCount into the preferences DataStore in a single edit through the SetUpgradeShowCount
 * action.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetUpgradeShowCount2(private val showCount: Int) {

    suspend fun invoke() {
        val context = PreferencesKeys.dataStore
        context.edit(SetUpgradeShowCount(showCount, null).asBlock())
    }
}
