/*
 * Writes version into the preferences DataStore in a single edit through the
 * SetUpgradeVersionAction action.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetUpgradeVersion(private val version: Int) {

    suspend fun invoke() {
        val context = PreferencesKeys.dataStore
        context.edit(SetUpgradeVersionAction(version, null).asBlock())
    }
}
