/*
 * Overwrites the stored uuid with the given string in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit

internal class SetUuidCoroutine(private val uuid: String) {

    suspend fun run() {
        PreferencesKeys.dataStore.edit { it[PreferencesKeys.uuidKey] = uuid }
    }
}
