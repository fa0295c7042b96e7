/*
 * Overwrites the stored total click count with the given value in one DataStore edit.
 */
package app.datasource

import androidx.datastore.preferences.core.edit

internal class SaveClickCountCoroutine(private val clickCount: Int) {

    suspend fun run() {
        PreferencesKeys.dataStore.edit { it[PreferencesKeys.clickCountTotalKey] = clickCount }
    }
}
