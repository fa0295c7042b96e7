/*
 * Overwrites the stored current connect strategy with the given integer in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit

internal class SetConnectStrategyCoroutine(private val strategy: Int) {

    suspend fun run() {
        PreferencesKeys.dataStore.edit { it[PreferencesKeys.currentConnectStrategyKey] = strategy }
    }
}
