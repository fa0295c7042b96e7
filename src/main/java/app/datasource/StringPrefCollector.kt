package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the PreferencesKeys.lastAppVersionCodeKey value, or null if it was never stored.
 */
class StringPrefCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        delegate.emit(value[PreferencesKeys.lastAppVersionCodeKey])
    }
}
