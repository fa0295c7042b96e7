/*
 * Emits the boardPlatformKey value from each Preferences snapshot, substituting an empty string
 * when the key has not been stored.
 */
package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class PrefsStringCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[PreferencesKeys.boardPlatformKey].orEmpty())
    }
}
