package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the PreferencesKeys.clickCountTotalKey value for each snapshot, or null when it was never stored.
 */
class ObjectPrefCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        delegate.emit(value[PreferencesKeys.clickCountTotalKey])
    }
}
