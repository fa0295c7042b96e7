package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(
    private val collector: FlowCollector<Any?>,
    flow: MappedStringFlow4,
) : FlowCollector<Preferences> {
    /**
     * Forwards only PreferencesKeys.uuidKey's value, or null when that key is absent.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(PreferencesKeys.uuidKey))
    }
}
