/*
 * Writes timestamp into the preferences DataStore in a single edit through the SaveClickExceedTime
 * action.
 */
package app.datasource

import androidx.datastore.preferences.core.edit
import app.ads.asBlock

class SaveClickExceedTime2(private val timestamp: Long) {

    suspend fun invoke() {
        val context = PreferencesKeys.dataStore
        context.edit(SaveClickExceedTime(timestamp, null).asBlock())
    }
}
