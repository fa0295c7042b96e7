package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the PreferencesKeys.showCountKey value, and null until a count has been stored.
 */
class IntPrefCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        delegate.emit(value[PreferencesKeys.showCountKey])
    }
}
