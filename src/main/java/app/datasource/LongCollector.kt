package app.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongCollector(private val collector: FlowCollector<Any?>, flow: LongFlowMapper) :
    FlowCollector<Preferences> {
    /**
     * Forwards PreferencesKeys.upgradeLastShowTimeKey's value, or null when that key is absent.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value.get(PreferencesKeys.upgradeLastShowTimeKey))
    }
}
