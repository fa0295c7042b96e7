/*
 * Overwrites the stored connect count with the given value in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit

internal class SetConnectCountCoroutine(private val count: Int) {

    suspend fun run() {
        PreferencesKeys.dataStore.edit { it[PreferencesKeys.connectCountKey] = count }
    }
}
