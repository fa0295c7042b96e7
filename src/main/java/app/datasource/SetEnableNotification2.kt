/*
 * Writes enabled into the preferences DataStore in a single edit through the SetEnableNotification
 * action.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SetEnableNotification2(private val enabled: Boolean) {

    suspend fun invoke() {
        val context = PreferencesKeys.dataStore
        context.edit(SetEnableNotification(enabled, null).asBlock())
    }
}
