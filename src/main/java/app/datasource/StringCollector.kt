package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringCollector(private val collector: FlowCollector<Any?>, flow: LongFlowAdapter) :
    FlowCollector<Preferences> {
    /**
     * Forwards PreferencesKeys.installTimeKey's value, or null when that key is absent.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(PreferencesKeys.installTimeKey))
    }
}
